// Stand-in.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
public record CommandSourceStack(Consumer<Component> output, MinecraftServer getServer, ServerLevel getLevel, int permission, Entity getEntity) {
	public static CommandSourceStack of(ServerPlayer player) {
		return new CommandSourceStack(player::sendSystemMessage, player.getServer(), player.serverLevel(), player.getServer().getPlayerList().getPermissionLevel(player), player);
	}
	public boolean hasPermission(int level) { return permission >= level; }
	public Entity getEntityOrException() throws CommandSyntaxException {
		if (getEntity == null) throw new CommandSyntaxException("An entity is required to run this command here");
		return getEntity;
	}
	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (getEntity instanceof ServerPlayer p) return p;
		throw new CommandSyntaxException("A player is required to run this command here");
	}
	public Vec3 getPosition() { return getEntity != null ? getEntity.position() : Vec3.ZERO; }
	/**
	 * allowLogging is ignored here, while Minecraft also shows logged successes to operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }
	public void sendFailure(Component message) { output.accept(message); }
}

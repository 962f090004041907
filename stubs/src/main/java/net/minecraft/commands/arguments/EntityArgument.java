// Stand-in.
package net.minecraft.commands.arguments;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
/** @s, @e, @p, @a or a player's name ("Player" + entity id in the stand-in). */
public class EntityArgument implements ArgumentType<String> {
	public static EntityArgument entities() { return new EntityArgument(); }
	public String parse(StringReader reader) throws CommandSyntaxException {
		String s = reader.readUnquotedString();
		if (s.matches("@.{2,}|@[^seap]")) throw new CommandSyntaxException("Unknown selector type '" + s + "'");
		return s;
	}
	public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String s = context.getArgument(name, String.class);
		CommandSourceStack source = context.getSource();
		List<Entity> found = new ArrayList<>();
		source.getLevel().getAllEntities().forEach(found::add);
		found.removeIf(e -> switch (s) {
			case "@e" -> false;
			case "@s" -> e != source.getEntity();
			case "@a", "@p" -> !source.getLevel().players().contains(e);
			default -> !source.getLevel().players().contains(e) || !s.equals("Player" + e.getId());
		});
		found.sort(Comparator.comparingDouble(e -> e.position().distanceToSqr(source.getPosition())));
		if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
		// @a and @e come sorted nearest first here, while Minecraft leaves them in arbitrary
		// order.
		return s.equals("@p") ? found.subList(0, 1) : found;
	}
}

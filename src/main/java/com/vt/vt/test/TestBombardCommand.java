/*
 * Registers an operator-only vt command with two branches. The toggle branch flips
 * PacketThrottleManager.ENABLED and reports the new state. The test_bombard branch hits chosen
 * living entities many times in a row with generic damage and optional random knockback. Each
 * shorter form of test_bombard fills the omitted arguments with defaults and hands off to
 * executeBombard, which does all the work and reports a summary to the source.
 */
package com.vt.vt.test;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.vt.vt.server.PacketThrottleManager;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class TestBombardCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Arguments chain in the fixed order count, targets, damagePerHit, knockbackStrength, so a
        // later one can only be given together with all earlier ones. Omitted values default to 50
        // hits, 0.1 damage and 0.2 knockback, and without targets the executing entity is hit,
        // which fails when the source has no entity.
        dispatcher.register(
            Commands.literal("vt")
                .requires(source -> source.hasPermission(Commands.LEVEL_GAMEMASTERS))
                
                // 切換功能開關的子指令
                .then(Commands.literal("toggle")
                    .executes(context -> {
                        PacketThrottleManager.ENABLED = !PacketThrottleManager.ENABLED; // 切換 true/false
                        boolean state = PacketThrottleManager.ENABLED;
                        context.getSource().sendSuccess(() -> 
                            Component.literal("§e[VT] 傷害節流優化功能當前狀態: " 
                            + (state ? "§a[開啟]" : "§c[關閉]") + "§r"), true);
                        // The result is 1 when the switch is now on and 0 when it is off.
                        return state ? 1 : 0;
                    })
                )
                
                // 測試指令 /vt test_bombard
                .then(Commands.literal("test_bombard")
                    .executes(context -> executeBombard(
                        context.getSource(), 
                        Collections.singleton(context.getSource().getEntityOrException()), 
                        50, 0.1F, 0.2F))
                    .then(Commands.argument("count", IntegerArgumentType.integer(1, 1000))
                        .executes(context -> executeBombard(
                            context.getSource(), 
                            Collections.singleton(context.getSource().getEntityOrException()), 
                            IntegerArgumentType.getInteger(context, "count"), 0.1F, 0.2F))
                        .then(Commands.argument("targets", EntityArgument.entities())
                            .executes(context -> executeBombard(
                                context.getSource(), 
                                EntityArgument.getEntities(context, "targets"), 
                                IntegerArgumentType.getInteger(context, "count"), 0.1F, 0.2F))
                            .then(Commands.argument("damagePerHit", FloatArgumentType.floatArg(0.01F, 100.0F))
                                .executes(context -> executeBombard(
                                    context.getSource(), 
                                    EntityArgument.getEntities(context, "targets"), 
                                    IntegerArgumentType.getInteger(context, "count"), 
                                    FloatArgumentType.getFloat(context, "damagePerHit"), 0.2F))
                                .then(Commands.argument("knockbackStrength", FloatArgumentType.floatArg(0.0F, 10.0F))
                                    .executes(context -> executeBombard(
                                        context.getSource(), 
                                        EntityArgument.getEntities(context, "targets"), 
                                        IntegerArgumentType.getInteger(context, "count"), 
                                        FloatArgumentType.getFloat(context, "damagePerHit"), 
                                        FloatArgumentType.getFloat(context, "knockbackStrength")))
                                )
                            )
                        )
                    )
                )
        );
    }

    /**
     * Entities that are not living are skipped and not counted, so the returned count can be lower
     * than the number of targets, and it is zero for an empty or fully non-living selection.
     */
    private static int executeBombard(CommandSourceStack source, Collection<? extends Entity> targets, int count, float damagePerHit, float knockbackStrength) {
        DamageSource genericDamage = source.getLevel().damageSources().generic();
        RandomSource random = source.getLevel().getRandom();
        int affected = 0;

        for (Entity target : targets) {
            if (target instanceof LivingEntity living) {
                int originalInvulnerableTime = living.invulnerableTime;
                for (int i = 0; i < count; i++) {
                    // Cleared before every hit so each hurt call lands instead of being absorbed
                    // by the hit cooldown that the previous call started.
                    living.invulnerableTime = 0;
                    living.hurt(genericDamage, damagePerHit);
                    if (knockbackStrength > 0.0F) {
                        // Offsets span [-k, k) horizontally and [0, k/2) upward; with k = 0.2 that
                        // is x and z in [-0.2, 0.2) and y in [0, 0.1), added on top of the current
                        // motion so the pushes accumulate over the hits.
                        double rx = (random.nextDouble() - 0.5) * 2.0 * knockbackStrength;
                        double ry = random.nextDouble() * 0.5 * knockbackStrength;
                        double rz = (random.nextDouble() - 0.5) * 2.0 * knockbackStrength;
                        
                        Vec3 currentMovement = living.getDeltaMovement();
                        living.setDeltaMovement(currentMovement.add(rx, ry, rz));
                        // Marks the entity as having a new impulse so its changed velocity is sent
                        // to clients.
                        living.hasImpulse = true;
                    }
                }
                // Restores the cooldown saved before the loop so the test leaves the target's hit
                // timing as it found it.
                living.invulnerableTime = originalInvulnerableTime;
                affected++;
            }
        }

        // A final copy is needed because the message lambda cannot capture the reassigned counter.
        final int finalAffectedCount = affected;
        // Total damage is the nominal count times damagePerHit, for example 50 × 0.1 = 5.00, not
        // the health actually lost; the true flag also broadcasts the message to other operators.
        source.sendSuccess(() -> Component.literal(String.format(
            "§a[VT] 已對 %d 個實體施加轟炸：連續 %d 次 (每次 %.2f 傷害，推力強度 %.2f，總傷害 %.2f)§r",
            finalAffectedCount, count, damagePerHit, knockbackStrength, (count * damagePerHit))), true);
        
        return finalAffectedCount;
    }
}

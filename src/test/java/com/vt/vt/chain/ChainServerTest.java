/*
 * Drives the chain feature end to end through the simulated client. chain() turns on key 1 (place)
 * or key 2 (mine), scrolls to the wanted shape, puts the item in hotbar slot 0, and parks the
 * player above the target looking down; mc.tick() then carries all of this to the server. Each
 * test then digs or right-clicks and checks the world, the tool damage, the merged drops, food
 * exhaustion and the feedback packet.
 */
package com.vt.vt.chain;

import static com.vt.vt.Host.*;
import static com.vt.vt.client.chain.ClientChainInputHandler.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vt.vt.network.PacketChainFeedback;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class ChainServerTest {
	/** Key 1 or 2 picks the category, the wheel the shape i; the player holds the item and looks down at p. */
	static void chain(boolean place, int i, BlockPos p, ItemStack held) {
		var key = place ? KEY_1 : KEY_2;
		// Pressing again while the chain is already on in the wanted category would turn it off.
		// So the key goes down only when the chain is off or in the other category.
		key.setDown(!isActive || isPlaceCategory != place);
		mc.tick();
		// Released after one tick, so the next tick doesn't see a second press.
		key.setDown(false);
		while (shapeIndex != i) mc.scroll(1);
		sp.getInventory().setItem(0, held);
		// Places the player centred two blocks above p. With pitch 90 the look ray runs straight
		// down and hits p's top face, as long as the block between them is air.
		mc.player.setPos(p.getX() + .5, p.getY() + 2, p.getZ() + .5);
		mc.player.setXRot(90);
		// This tick refreshes mc.hitResult and copies the new position and rotation to the server
		// player.
		mc.tick();
	}

	static void is(Block b, BlockPos... ps) {
		for (var p : ps) assertTrue(lv.getBlockState(p).is(b), p::toString);
	}

	static BlockPos[] square(BlockPos c) {
		var a = new BlockPos[9];
		// Index i gives x offset i / 3 - 1 and z offset i % 3 - 1, so index 4 is c itself and the
		// nine indices cover the horizontal 3x3 around it.
		for (int i = 0; i < 9; i++) a[i] = c.offset(i / 3 - 1, 0, i % 3 - 1);
		return a;
	}

	static void dig(BlockPos p) {
		mc.options.keyAttack.setDown(true);
		// Holds attack for at most 99 ticks. A block that never breaks just ends the loop, and the
		// later checks fail.
		for (int i = 0; i < 99 && !lv.getBlockState(p).isAir(); i++) mc.tick();
		mc.options.keyAttack.setDown(false);
		// The extra tick with attack up makes the client call stopDestroyBlock.
		mc.tick();
	}

	static void rightClick() {
		// Uses the hit result from the last tick, so chain() must run first. The tick after it
		// lets the server handle the use.
		mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, (BlockHitResult) mc.hitResult);
		mc.tick();
	}

	@Test
	void miningTheTargetBreaksTheVeinAndMergesDrops() {
		BlockPos p = BlockPos.ZERO;
		// Six ores joined by faces or edges. The one at y -2 connects only through p.below().
		var vein = set(COAL_ORE, p, p.below(), p.offset(1, 0, 0), p.offset(1, -1, 1), p.offset(-1, 0, -1), p.offset(0, -2, 0));
		var pickaxe = new ItemStack(Items.IRON_PICKAXE);
		// Damage 244 of 250 leaves 6 uses, so the chain is capped at 5. Five ores break, the
		// pickaxe ends at 249, and the sixth ore, at (0, -2, 0), stays.
		pickaxe.setDamageValue(244);
		chain(false, 0, p, pickaxe);
		dig(p);
		is(AIR, Arrays.copyOf(vein, 5));
		is(COAL_ORE, vein[5]);
		assertEquals(249, pickaxe.getDamageValue());
		List<Object> drops = new ArrayList<>();
		for (var e : lv.getAllEntities()) {
			// Collects every entity sitting exactly at p's centre, so all drops must have merged
			// there: one coal stack of 5 and one experience orb worth 5.
			if (e.position().distanceToSqr(Vec3.atCenterOf(p)) < 1e-9) drops.add(e instanceof ItemEntity i ? i.getItem().getItem() + "x" + i.getItem().getCount() : ((ExperienceOrb) e).getValue());
		}
		assertEquals(List.of(Items.COAL + "x5", 5), drops);
		assertTrue(sp.getFoodData().getExhaustionLevel() > 0);
		// The server reports the chain back to the client with a PacketChainFeedback whose origin
		// is p.
		assertTrue(received().stream().anyMatch(k -> k instanceof ClientboundCustomPayloadPacket c && c.payload() instanceof PacketChainFeedback f && f.origin().equals(p)));
	}

	@Test
	void breakingGrassInAPlaceModeClearsTheShapesGrass() {
		var p = new BlockPos(20, 1, 0);
		var grass = set(SHORT_GRASS, p, p.offset(1, 0, 0), p.offset(-1, 0, 1));
		// Uses place shape 4 with an empty hand. Digging the grass at p clears all three grass
		// blocks, including the diagonal one at (-1, 0, 1).
		chain(true, 4, p, ItemStack.EMPTY);
		dig(p);
		is(AIR, grass);
	}

	@Test
	void rightClickPlacesOneItemPerBlockOrUsesTheItemOnEach() {
		BlockPos p = new BlockPos(40, 0, 0), h = p.offset(20, 0, 0);
		set(STONE, square(p));
		// Place shape 2 with 12 slabs puts one slab on each of the 9 floor blocks, leaving 12 - 9
		// = 3.
		chain(true, 2, p, new ItemStack(Items.STONE_SLAB, 12));
		rightClick();
		is(STONE_SLAB, square(p.above()));
		assertEquals(3, sp.getMainHandItem().getCount());
		set(DIRT, square(h));
		// This switches to the mine category, shape 2. The hoe is then used on each of the 9 dirt
		// blocks, tilling them all.
		chain(false, 2, h, new ItemStack(Items.IRON_HOE));
		rightClick();
		is(FARMLAND, square(h));
	}

	@Test
	void theStartBlockBreaksAsSlowlyAsTheChain() {
		var p = new BlockPos(80, 0, 0);
		set(COAL_ORE, square(p));
		var stone = lv.getBlockState(set(STONE, p)[0]);
		chain(false, 2, p, new ItemStack(Items.IRON_PICKAXE));
		// The expected speed is the pickaxe's 6 times the stone's hardness 1.5, over 3 + 3 × 0.5 ×
		// 8. Here 3 is the coal ore hardness and 8 the other blocks of the square, so 9 / 15 =
		// 0.6.
		assertEquals(6 * 1.5f / (3 + 3 * .5f * 8), sp.getDigSpeed(stone, p), 1e-5);
		// A position outside the chain keeps the full speed of 6.
		assertEquals(6, sp.getDigSpeed(stone, p.above()));
		// a start block of hardness 0 still breaks, with its chain
		var g = p.offset(9, 0, 0);
		set(STONE, square(g));
		set(SHORT_GRASS, g);
		chain(false, 2, g, new ItemStack(Items.IRON_PICKAXE));
		dig(g);
		is(AIR, square(g));
	}
}

/*
 * Tests which positions ChainSelector.selectBlocks picks for each ChainMode, and how
 * getEffectiveMaxCount caps the count. Blocks are built in the host level lv and the queries run
 * as the server player sp. The count test edits slot 0 of sp's inventory and its creative flag.
 */
package com.vt.vt.chain;

import static com.vt.vt.Host.*;
import static com.vt.vt.chain.ChainMode.*;
import static com.vt.vt.chain.ChainSelector.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class ChainSelectorTest {
	static BlockPos put(Block b, int x, int y, int z) {
		return set(b, new BlockPos(x, y, z))[0];
	}

	/**
	 * Fixes the last three arguments of selectBlocks at (0, -1, 0). mineShapes shows that (1, 0,
	 * 0) instead turns the 3x3 from the horizontal layer into the square across x.
	 */
	static Set<BlockPos> select(ChainMode m, BlockPos p, Direction face, int max) {
		return selectBlocks(lv, sp, p, face, m, max, 0, -1, 0);
	}

	@Test
	void mineShapes() {
		BlockPos a = put(STONE, 0, 0, 0), diagonal = put(STONE, 1, 1, 1), t = put(STONE, 9, 5, 0), u = put(DIRT, 9, 4, 0);
		put(DIRT, -1, 0, 0);
		put(BEDROCK, 9, 3, 0);
		// MINE_FREE takes the stone that touches a only at a corner, but not the dirt that touches
		// it by a face.
		assertEquals(Set.of(a, diagonal), select(MINE_FREE, a, null, 64));
		// MINE_DOWN takes the dirt under the stone, so it mixes block types, and it leaves out the
		// bedrock at y 3.
		assertEquals(Set.of(t, u), select(MINE_DOWN, t, null, 64));
		for (int i = 0; i < 8; i++) put(STONE, 19 + i / 3, 9, i % 3 - 1);
		var m = new BlockPos(20, 9, 0);
		// Eight stones fill the 3x3 at y 9 around m, all but (21, 9, 1). The horizontal square
		// holds all 8, while the square across x = 20 from the (1, 0, 0) call holds only the 3
		// stones at x 20.
		assertEquals(8, select(MINE_3X3, m, null, 64).size());
		assertEquals(3, selectBlocks(lv, sp, m, null, MINE_3X3, 64, 1, 0, 0).size());
	}

	@Test
	void placeShapes() {
		for (int i = 0; i < 9; i++) put(STONE, 99 + i / 3, 0, i % 3 - 1);
		// f is the middle of a full 3x3 stone floor at y 0. w fills one spot of the layer above,
		// and the stone at y 4 caps the column over f.
		BlockPos f = new BlockPos(100, 0, 0), p = f.above(), w = put(STONE, 101, 1, 0);
		put(STONE, 100, 4, 0);
		var q = select(PLACE_3X3, f, null, 64);
		// The 3x3 above the floor skips the occupied w, leaving 8 of its 9 spots.
		assertTrue(q.size() == 8 && !q.contains(w));
		// Clicking the east face instead selects nothing.
		assertTrue(select(PLACE_3X3, f, EAST, 64).isEmpty());
		assertEquals(q, select(PLACE_SURFACE, f, UP, 64));
		q = select(PLACE_PLANE, f, UP, 20);
		// PLACE_PLANE stops at the max of 20, all of them in the layer above the floor.
		assertTrue(q.size() == 20 && q.stream().allMatch(o -> o.getY() == 1));
		// PLACE_LINE climbs from p and stops under the stone at y 4, giving y 1 to 3.
		assertEquals(Set.of(p, p.above(), p.offset(0, 2, 0)), select(PLACE_LINE, f, UP, 64));
		assertTrue(select(PLACE_FILL, f, UP, 64).stream().allMatch(o -> o.getY() <= 1));
	}

	@Test
	void effectiveMaxCount() {
		var tool = new ItemStack(Items.IRON_PICKAXE);
		// Here 10 and 20 give 10, and 30 and 0 give 1, so a zero limit still leaves one block.
		assertEquals(10, getEffectiveMaxCount(sp, MINE_FREE, 10, 20, true));
		assertEquals(1, getEffectiveMaxCount(sp, MINE_FREE, 30, 0, true));
		tool.setDamageValue(240);
		sp.getInventory().setItem(0, tool);
		// An iron pickaxe lasts 250, so damage 240 leaves 10 uses and the cap is 9, one short of
		// breaking the tool. With the last flag false, durability is ignored and 64 comes back.
		assertEquals(9, getEffectiveMaxCount(sp, MINE_3X3, 64, 64, true));
		assertEquals(64, getEffectiveMaxCount(sp, MINE_3X3, 64, 64, false));
		tool.setDamageValue(249);
		// With 1 use left, the cap stays at 1.
		assertEquals(1, getEffectiveMaxCount(sp, MINE_3X3, 64, 64, true));
		sp.getInventory().setItem(0, new ItemStack(Items.STONE, 5));
		// For a place mode the held stack limits the count, so 5 stones give 5, unless creative
		// instabuild lifts that limit.
		assertEquals(5, getEffectiveMaxCount(sp, PLACE_FILL, 64, 64, false));
		sp.getAbilities().instabuild = true;
		assertEquals(64, getEffectiveMaxCount(sp, PLACE_FILL, 64, 64, false));
	}
}

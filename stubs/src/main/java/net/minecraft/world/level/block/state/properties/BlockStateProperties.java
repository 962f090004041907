// Stand-in.
package net.minecraft.world.level.block.state.properties;
public class BlockStateProperties {
	/**
	 * Both are plain Property records in this stub; in Minecraft, SLAB_TYPE is an EnumProperty and
	 * WATERLOGGED a BooleanProperty.
	 */
	public static final Property<SlabType> SLAB_TYPE = new Property<>("type");
	public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged");
}

// Stand-in.
package net.minecraft.network;
import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;
public class FriendlyByteBuf {
	private final ByteBuffer data = ByteBuffer.allocate(1 << 16);
	private int readerIndex;
	public FriendlyByteBuf writeByte(int b) { data.put((byte) b); return this; }
	public byte readByte() { return data.limit(data.position()).get(readerIndex++); }
	public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
	public boolean readBoolean() { return readByte() != 0; }
	/**
	 * Always writes four bytes here, while Minecraft writes a one-to-five-byte VarInt.
	 */
	public FriendlyByteBuf writeVarInt(int i) { data.putInt(i); return this; }
	public int readVarInt() { readerIndex += 4; return data.limit(data.position()).getInt(readerIndex - 4); }
	/**
	 * Writes three ints here, while Minecraft packs the position into one long.
	 */
	public FriendlyByteBuf writeBlockPos(BlockPos p) { data.putInt(p.getX()).putInt(p.getY()).putInt(p.getZ()); return this; }
	public BlockPos readBlockPos() { return new BlockPos(readVarInt(), readVarInt(), readVarInt()); }
}

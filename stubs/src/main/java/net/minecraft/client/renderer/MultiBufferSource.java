// Stand-in.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);
	class BufferSource implements MultiBufferSource {
		/**
		 * Returns a new empty consumer on each call, so nothing drawn is kept.
		 */
		public VertexConsumer getBuffer(RenderType type) { return new VertexConsumer() {}; }
	}
}

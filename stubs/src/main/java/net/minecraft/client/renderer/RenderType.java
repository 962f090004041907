// Stand-in.
package net.minecraft.client.renderer;
public class RenderType {
	private static final RenderType LINES = new RenderType();
	public static RenderType lines() { return LINES; }
}

// Stand-in.
package net.minecraft.world.food;
public class FoodData {
	private float exhaustionLevel;
	public void addExhaustion(float f) { exhaustionLevel = Math.min(exhaustionLevel + f, 40.0F); }
	public float getExhaustionLevel() { return exhaustionLevel; }
}

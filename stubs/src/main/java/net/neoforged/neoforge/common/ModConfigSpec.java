// Stand-in.
package net.neoforged.neoforge.common;
import java.util.function.*;
public class ModConfigSpec {
	public static class Builder {
		/**
		 * Paths, ranges and file loading are ignored: values start at the default and are never
		 * range-checked.
		 */
		public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
		public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
		public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }
		public ModConfigSpec build() { return new ModConfigSpec(); }
	}
	public static class ConfigValue<T> implements Supplier<T> {
		private T value;
		ConfigValue(T defaultValue) { value = defaultValue; }
		public T get() { return value; }
		public void set(T value) { this.value = value; }
	}
	public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(Boolean d) { super(d); } }
	public static class IntValue extends ConfigValue<Integer> { IntValue(Integer d) { super(d); } }
	public static class DoubleValue extends ConfigValue<Double> { DoubleValue(Double d) { super(d); } }
}

// Stand-in.
package net.neoforged.fml.loading;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
/** The loader's class transformation: boots Mixin with the mod's config and applies it to each class as it loads. */
public final class MixinAgent {
	public static void premain(String args, Instrumentation inst) throws Exception {
		System.setProperty("mixin.service", MixinService.class.getName());
		MixinBootstrap.init();
		Mixins.addConfiguration("vt.mixins.json");
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, Phase.INIT);
		gotoPhase.invoke(null, Phase.DEFAULT);
		IMixinTransformer transformer = MixinService.factory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
				if (loader == null || name == null || name.matches("(java|jdk|sun|org/spongepowered|org/objectweb)/.*")) return null;
				try {
					byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
					return out == bytes ? null : out;
				} catch (Throwable e) {
					e.printStackTrace();
					return null;
				}
			}
		});
	}
}

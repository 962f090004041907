package com.vt.vt.mixin;

import com.mojang.blaze3d.platform.InputConstants;
import com.vt.vt.client.keybind.KeybindGuardManager;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * [KeyMapping.setKey Mixin]
 * <p>
 * 拦截 {@link KeyMapping#setKey} 方法，在按键映射变更后
 * 立即调用 {@link KeybindGuardManager#saveSingleKey} 保存该单个按键。
 */
@Mixin(KeyMapping.class)
public abstract class KeyMappingSetKeyMixin {

    /**
     * @param key InputConstants.Key 新按键，由原版传入
     * @param ci  CallbackInfo 回调信息
     * @apiNote 插入点为方法 RETURN，确保新绑定已生效后再保存
     */
    @Inject(method = "setKey", at = @At("RETURN"))
    private void onKeyChanged(InputConstants.Key key, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not declared as a KeyMapping. At
        // runtime this is the KeyMapping itself. The save runs on every setKey call, even when the
        // key is unchanged.
        KeyMapping self = (KeyMapping) (Object) this;
        KeybindGuardManager.saveSingleKey(self);
    }
}

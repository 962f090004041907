/*
 * Guards getBoneWorldPosition on a bosses-mod animation player class by returning a fallback
 * position before the original body runs whenever the bone name is empty or the bone cannot be
 * resolved. The fallback is the entity's current coordinates, or the origin when there is no
 * entity. getBone is looked up and called by reflection; the original body runs only when that
 * call returns a non-null bone.
 */
package com.vt.vt.mixin;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.unusual.block_factorys_bosses.geckolib.ServerAnimationPlayer", remap = false)
public abstract class FixServerAnimationPlayerMixin {

    @Shadow
    public abstract Entity getEntity();

    /**
     * 防禦骨骼位置提取報錯：
     * 1. 骨骼名稱為空或骨骼未找到（getBone 返回 null）時不執行原方法。
     * 2. 此時返回一個安全的座標（當前實體 X,Y,Z，實體為空時為 0,0,0）。
     */
    @Inject(method = "getBoneWorldPosition", at = @At("HEAD"), cancellable = true)
    private void vt$safeGetBoneWorldPosition(String boneName, CallbackInfoReturnable<Vector3f> cir) {
        Entity entity = this.getEntity();
        // Built before any check so every early exit returns the same value; the double
        // coordinates are cast to float.
        Vector3f fallbackPos = entity != null
                ? new Vector3f((float) entity.getX(), (float) entity.getY(), (float) entity.getZ())
                : new Vector3f(0, 0, 0);

        // 1. 如果傳入骨骼名稱為空，直接返回回退值
        if (boneName == null || boneName.isEmpty()) {
            cir.setReturnValue(fallbackPos);
            return;
        }

        // 2. 嘗試獲取骨骼，若獲取失敗則在 HEAD 處返回安全座標，阻斷原方法運行。
        try {
            // 通過反射查看是否能獲取到骨骼
            Method getBoneMethod = this.getClass().getMethod("getBone", String.class);
            Object bone = null;
            try {
                // Any exception thrown while invoking is swallowed here, leaving bone null so the
                // fallback is returned below.
                bone = getBoneMethod.invoke(this, boneName);
            } catch (Exception ignored) {
                // 調用報錯時 bone 保持為 null，下面設定回退座標
            }

            // A found bone sets no return value, so the callback is not cancelled and the original
            // method runs.
            if (bone == null) {
                cir.setReturnValue(fallbackPos);
            }
        } catch (Throwable ignored) {
            // 若反射找不到方法或其他原因，同樣安全回退
            cir.setReturnValue(fallbackPos);
        }
    }
}

/*
 * Decides, for each mixin class name, whether a compatibility mixin is applied. The decision
 * depends on which mods FML lists as loading and the exact jar files they come from. Each check
 * finds a mod id in FMLLoader's loading mod list and compares the owning jar's file name, ignoring
 * case, with one fixed name. The attachment-task fix also requires NeoForge 21.1.26 or newer. For
 * the millstone fix, preApply and postApply rename one canBindEntity overload in the target class
 * node while mixins are applied, then rename it back.
 */
package com.vt.vt.mixin;

import com.mojang.logging.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * VT Mixin 插件：按模组文件名精确校验，决定是否应用各个兼容性修复 Mixin。
 */
public class VTMixinPlugin implements IMixinConfigPlugin {
    /**
     * Public and static, so every check and both apply hooks log through one logger.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    // === Constants for Mod IDs ===
    private static final String NEOFORGE_MOD_ID = "neoforge";
    /**
     * Mod ids used to find entries in the loading mod list; a mod that is absent makes its check
     * return false.
     */
    private static final String CONFIGURED_MOD_ID = "configured";
    private static final String FORGE_CONFIG_API_PORT_MOD_ID = "forgeconfigapiport";

    // === Hotfix Targets ===
    private static final String TARGET_COOKERY_MOD_ID = "kaleidoscope_cookery";
    private static final String TARGET_COMPAT_MOD_ID = "kaleidoscope_compat";
    private static final String TARGET_BFB_MOD_ID = "block_factorys_bosses";

    // === Target File Names / Configured ===
    private static final String TARGET_CONFIGURED_FILE = "configured-neoforge-1.21.1-2.6.3.jar";

    // === Target File Names / ForgeConfigAPIPort ===
    private static final String TARGET_FORGE_CONFIG_API_PORT_FILE = "ForgeConfigAPIPort-v21.1.6-1.21.1-NeoForge.jar";

    // === Target File Names / Millstone & BFB ===
    private static final String TARGET_COOKERY_FILE = "kaleidoscopecookery-1.6.0-neoforge+mc1.21.1.jar";
    private static final String TARGET_COMPAT_FILE = "kaleidoscope_compat-2.9.7-neoforge+mc1.21.1-Patch.jar";
    /**
     * File names are compared whole, ignoring case. Any other release or any renamed jar of the
     * mod disables the matching fix.
     */
    private static final String TARGET_BFB_FILE = "block_factorys_bosses-2.1.2-neo-1.21.1.jar";

    // === Millstone Configs ===
    private static final String TARGET_MILLSTONE_CLASS = "com.github.ysbbbbbb.kaleidoscopecookery.blockentity.kitchen.MillstoneBlockEntity";

    // === NeoForge Breaking Change Anchor Version ===
    private static final ArtifactVersion BREAKING_NEOFORGE_VERSION = new DefaultArtifactVersion("21.1.26");

    // === Version Validation Helpers ===

    /**
     * 動態獲取 NeoForge 版本號並與分界線版本（21.1.26）進行比對。
     */
    private boolean isNeoForgeAboveOrEqual26() {
        // Only the first entry with the neoforge id is used.
        Optional<? extends ModInfo> neoMod = FMLLoader.getLoadingModList().getMods().stream()
                .filter(m -> m.getModId().equals(NEOFORGE_MOD_ID))
                .findFirst();

        if (neoMod.isEmpty()) {
            LOGGER.warn("[VT-Compat] Failed to locate NeoForge mod info in loading list.");
            // A missing NeoForge entry counts as older than the anchor, which keeps the attachment
            // fix off.
            return false;
        }

        String rawVer = neoMod.get().getVersion().toString();

        // 提取標準化版本部分：如果是 "1.21.1-21.1.26" 這種格式，去掉前面的 "1.21.1-"
        if (rawVer.startsWith("1.21.1-")) {
            // Strips the Minecraft prefix, e.g. 1.21.1-21.1.30 becomes 21.1.30; a version without
            // that prefix is compared unchanged.
            rawVer = rawVer.substring("1.21.1-".length());
        }

        // The comparison is numeric per component, so 21.1.30 passes while 21.1.9 fails, because 9
        // < 26.
        ArtifactVersion currentVersion = new DefaultArtifactVersion(rawVer);
        // 如果當前版本 >= 21.1.26，則返回 true
        return currentVersion.compareTo(BREAKING_NEOFORGE_VERSION) >= 0;
    }

    /**
     * Names are matched by substring in the order written and the first match decides. Any mixin
     * name that matches none of the four substrings is always applied.
     */
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        if (mixinClassName.contains("FixFabricAttachmentTaskMixin")) {
            return shouldApplyFabricAttachmentsFix();
        }
        // Matches any mixin whose name contains MixinNeoForge, not one exact class.
        if (mixinClassName.contains("MixinNeoForge")) {
            return shouldApplyConfiguredMixin();
        }
        if (mixinClassName.contains("FixKaleidoscopeMillstoneMixin")) {
            return shouldApplyMillstoneHotfix();
        }
        if (mixinClassName.contains("FixServerAnimationPlayerMixin")) {
            return shouldApplyBfbAnimationHotfix();
        }

        return true;
    }

    /**
     * 通過精確文件名比對，決定是否應用 ServerAnimationPlayer 修復。
     */
    private boolean shouldApplyBfbAnimationHotfix() {
        Optional<? extends ModInfo> bfbOpt = FMLLoader.getLoadingModList().getMods().stream()
                .filter(m -> m.getModId().equals(TARGET_BFB_MOD_ID))
                .findFirst();

        if (bfbOpt.isEmpty()) {
            return false;
        }

        // The jar file name of the mod's owning file is the only thing compared, not the mod's
        // declared version.
        String bfbFile = bfbOpt.get().getOwningFile().getFile().getFileName();
        boolean isTargetBfb = TARGET_BFB_FILE.equalsIgnoreCase(bfbFile);

        if (isTargetBfb) {
            LOGGER.info("[VT-Compat] Target block_factorys_bosses detected [{}]. Applying FixServerAnimationPlayerMixin safely.", bfbFile);
            return true;
        } else {
            LOGGER.info("[VT-Compat] block_factorys_bosses file mismatch (Found: {}, Expected: {}). Skipping hotfix.", bfbFile, TARGET_BFB_FILE);
            return false;
        }
    }

    /**
     * 检查当前环境是否需要应用 Fabric Attachments 任务修复
     * <p>
     * 同时满足以下条件才生效：
     * 1. NeoForge 版本 >= 21.1.26
     * 2. ForgeConfigAPIPort 存在且文件名与目标文件完全匹配
     */
    private boolean shouldApplyFabricAttachmentsFix() {
        // The version check runs first, so the mod list is scanned only on NeoForge 21.1.26 or
        // newer.
        if (!isNeoForgeAboveOrEqual26()) {
            return false;
        }

        Optional<? extends ModInfo> forgePortOpt = FMLLoader.getLoadingModList().getMods().stream()
                .filter(m -> m.getModId().equals(FORGE_CONFIG_API_PORT_MOD_ID))
                .findFirst();

        if (forgePortOpt.isEmpty()) {
            return false;
        }

        // 【版本特征锁定】检测当前挂载的文件名，仅对目标版本生效
        String forgePortFile = forgePortOpt.get().getOwningFile().getFile().getFileName();
        boolean isTargetForgePort = TARGET_FORGE_CONFIG_API_PORT_FILE.equalsIgnoreCase(forgePortFile);

        // Unlike the other checks, a file mismatch here returns false without logging.
        if (isTargetForgePort) {
            LOGGER.info("[VT-Compat] Target ForgeConfigAPIPort detected on NeoForge >= 21.1.26. Applying FixFabricAttachmentTaskMixin.");
            return true;
        }

        return false;
    }

    /**
     * 判定当前加载的模组是否为特定版本的 Configured，并决定是否应用相关 Mixin。
     */
    private boolean shouldApplyConfiguredMixin() {
        Optional<? extends ModInfo> configuredOpt = FMLLoader.getLoadingModList().getMods().stream()
                .filter(m -> m.getModId().equals(CONFIGURED_MOD_ID))
                .findFirst();

        if (configuredOpt.isEmpty()) {
            return false;
        }

        String configuredFile = configuredOpt.get().getOwningFile().getFile().getFileName();
        boolean isTargetConfigured = TARGET_CONFIGURED_FILE.equalsIgnoreCase(configuredFile);

        if (isTargetConfigured) {
            LOGGER.info("[VT-TextMatrix] Detected exact Configured file [{}]. Applying MixinNeoForgeConfig safely.", configuredFile);
            return true;
        } else {
            LOGGER.info("[VT-TextMatrix] Configured file mismatch (Found: {}, Expected: {}). Skipping.", configuredFile, TARGET_CONFIGURED_FILE);
            return false;
        }
    }

    /**
     * Both mods must be present and both jars must match their exact names; one matching file on
     * its own is not enough.
     */
    private boolean shouldApplyMillstoneHotfix() {
        // The list is fetched once and scanned twice, once for each mod id.
        List<ModInfo> modList = FMLLoader.getLoadingModList().getMods();
        Optional<? extends ModInfo> cookeryOpt = modList.stream()
                .filter(m -> m.getModId().equals(TARGET_COOKERY_MOD_ID))
                .findFirst();
        Optional<? extends ModInfo> compatOpt = modList.stream()
                .filter(m -> m.getModId().equals(TARGET_COMPAT_MOD_ID))
                .findFirst();

        // If either mod is missing, the check returns false without logging.
        if (cookeryOpt.isEmpty() || compatOpt.isEmpty()) {
            return false;
        }

        String cookeryFile = cookeryOpt.get().getOwningFile().getFile().getFileName();
        String compatFile = compatOpt.get().getOwningFile().getFile().getFileName();
        boolean isTargetCookery = TARGET_COOKERY_FILE.equalsIgnoreCase(cookeryFile);
        boolean isTargetCompat = TARGET_COMPAT_FILE.equalsIgnoreCase(compatFile);

        if (isTargetCookery && isTargetCompat) {
            LOGGER.warn("[VT-Compat] Detected collision between exact files [{}] and [{}]. Applying FixKaleidoscopeMillstoneMixin.", cookeryFile, compatFile);
            return true;
        } else {
            LOGGER.info("[VT-Compat] Mod files mismatch target collision pair (Cookery: {} [Exp: {}], Compat: {} [Exp: {}]). Skipping hotfix.",
                    cookeryFile, TARGET_COOKERY_FILE, compatFile, TARGET_COMPAT_FILE);
            return false;
        }
    }

    // === IMixinConfigPlugin Required Methods ===

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Returning null leaves refmap handling to the mixin config.
        return null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those declared in the config.
        return null;
    }

    /**
     * Runs for any mixin applied to MillstoneBlockEntity, whatever its class name. It re-runs the
     * millstone check each time, so that check's log message repeats on every call.
     */
    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // 当应用到 MillstoneBlockEntity 时，临时重命名带 LivingEntity 参数的 canBindEntity 重载，
        // 以避开 Mixin 描述符冲突
        if (TARGET_MILLSTONE_CLASS.equals(targetClassName) && shouldApplyMillstoneHotfix()) {
            if (targetClass != null && targetClass.methods != null) {
                for (MethodNode method : targetClass.methods) {
                    // Only the overload with exactly this descriptor, taking a LivingEntity and
                    // returning boolean, is renamed; other canBindEntity overloads keep their
                    // name.
                    if ("canBindEntity".equals(method.name) && "(Lnet/minecraft/world/entity/LivingEntity;)Z".equals(method.desc)) {
                        // The ClassNode is changed in place. If postApply did not restore the
                        // name, calls to canBindEntity with this descriptor would fail to link in
                        // the finished class.
                        method.name = "canBindEntity$internal";
                        LOGGER.info("[VT-Compat] Renamed LivingEntity overload to avoid Mixin descriptor collision.");
                        // Stops after the first match, so at most one method is renamed per call.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Undoes the rename from preApply after mixins are applied, under the same condition, so both
     * hooks agree on whether the rename is in effect.
     */
    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // 应用完毕后，将名字改回原样
        if (TARGET_MILLSTONE_CLASS.equals(targetClassName) && shouldApplyMillstoneHotfix()) {
            if (targetClass != null && targetClass.methods != null) {
                for (MethodNode method : targetClass.methods) {
                    // Matches by name only, so the first method named canBindEntity$internal is
                    // restored whatever its descriptor.
                    if ("canBindEntity$internal".equals(method.name)) {
                        method.name = "canBindEntity";
                        LOGGER.info("[VT-Compat] Restored LivingEntity overload name back to canBindEntity.");
                        break;
                    }
                }
            }
        }
    }
}

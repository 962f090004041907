/*
 * Spec for the client-side chain settings, built once at class load.
 */
package com.vt.vt.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigClient {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue PREVENT_TOOL_BREAK = BUILDER.define("preventToolBreak", true);
    /**
     * Defaults to 64 and is kept within 1 to 4096. ChainSelector.getEffectiveMaxCount still takes
     * the smaller of this cap and the server's maxChainBlocks.
     */
    public static final ModConfigSpec.IntValue MAX_CHAIN_BLOCKS = BUILDER.defineInRange("maxChainBlocks", 64, 1, 4096);
    public static final ModConfigSpec.BooleanValue REVERSE_KEYS = BUILDER.define("reverseKeys", false);
    public static final ModConfigSpec.BooleanValue SINGLE_KEY_MODE = BUILDER.define("singleKeyMode", false);
    public static final ModConfigSpec.BooleanValue HOLD_TO_ACTIVATE = BUILDER.define("holdToActivate", false);
    public static final ModConfigSpec.BooleanValue HOLD_TO_TOGGLE_CATEGORY = BUILDER.define("holdToToggleCategory", false);
    public static final ModConfigSpec.BooleanValue USE_BLOCK_FACE = BUILDER.define("useBlockFace", false);
    public static final ModConfigSpec.BooleanValue AXIS_MODES_USE_BLOCK_FACE = BUILDER.define("axisModesUseBlockFace", true);

    /**
     * Build is called after every define, so every setting above ends up in the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}

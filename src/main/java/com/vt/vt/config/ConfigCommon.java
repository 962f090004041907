/*
 * Spec for the shared chain settings, built once at class load.
 */
package com.vt.vt.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigCommon {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLE_CHAIN = BUILDER.define("enableChain", true);
    /**
     * The server's cap; handleRequestShape passes it to getEffectiveMaxCount, which takes the
     * smaller of it and the client's value.
     */
    public static final ModConfigSpec.IntValue MAX_CHAIN_BLOCKS = BUILDER.defineInRange("maxChainBlocks", 64, 1, 4096);
    /**
     * The multipliers run from 0 to 100 and default to 1.0, 0.5 and 1.0.
     */
    public static final ModConfigSpec.DoubleValue BASE_TIME_MULTIPLIER = BUILDER.defineInRange("baseTimeMultiplier", 1.0, 0.0, 100.0);
    public static final ModConfigSpec.DoubleValue PER_BLOCK_TIME_MULTIPLIER = BUILDER.defineInRange("perBlockTimeMultiplier", 0.5, 0.0, 100.0);
    public static final ModConfigSpec.DoubleValue EXHAUSTION_MULTIPLIER = BUILDER.defineInRange("exhaustionMultiplier", 1.0, 0.0, 100.0);

    public static final ModConfigSpec SPEC = BUILDER.build();
}

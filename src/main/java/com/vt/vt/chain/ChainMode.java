/*
 * The nine chain shapes, grouped into mining and placing by name prefix.
 */
package com.vt.vt.chain;

public enum ChainMode {
    MINE_FREE, MINE_DOWN, MINE_3X3, MINE_LINE,
    PLACE_FILL, PLACE_SURFACE, PLACE_3X3, PLACE_LINE, PLACE_PLANE;

    /**
     * A new constant counts in neither group unless its name starts with MINE_ or PLACE_.
     */
    public boolean isMine() {
        return name().startsWith("MINE_");
    }

    public boolean isPlace() {
        return name().startsWith("PLACE_");
    }
}

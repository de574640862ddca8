/*
 * Builds arrays indexed by enum ordinal that map each listed constant to a 1-based case number,
 * leaving 0 for any constant not listed.
 */
package app.misc;

import com.obdafen.app.model.LibraryStatWeight;
import com.obdafen.app.util.LibraryStatsGrid;

/**
 * Ordinal lookup tables for switches over {@link LibraryStatWeight} and
 * {@link LibraryStatsGrid.Mode}.
 */
public abstract class LibraryStatsSwitchMaps {
    public static final int[] WEIGHT_CASES;
    public static final int[] MODE_CASES;

    static {
        int[] weights = new int[LibraryStatWeight.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed, leaving that slot 0 instead of failing class
        // initialization.
        try {
            weights[LibraryStatWeight.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            weights[LibraryStatWeight.HALF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            weights[LibraryStatWeight.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        WEIGHT_CASES = weights;
        int[] modes = new int[LibraryStatsGrid.Mode.values().length];
        try {
            modes[LibraryStatsGrid.Mode.Compact.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[LibraryStatsGrid.Mode.Comfortable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        MODE_CASES = modes;
    }
}

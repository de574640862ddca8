/*
 * Tells a GridLayoutManager how many spans each library stat takes. It looks up the item at the
 * given position in the host's list and combines the item's weight with the host's current grid
 * mode.
 */
package app.library.stats;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obdafen.app.model.LibraryStatItem;
import com.obdafen.app.model.LibraryStatWeight;
import com.obdafen.app.util.LibraryStatsGrid;

import kotlin.NoWhenBranchMatchedException;


import kotlin.jvm.internal.Intrinsics;

public final class LibraryStatsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LibraryStatsHost host;

    public LibraryStatsSpanSizeLookup(LibraryStatsHost libraryStatsHost) {
        this.host = libraryStatsHost;
    }

    // Span width follows the item's weight and the current grid mode; unknown items take 3.
    @Override
    public int getSpanSize(int i) {
        LibraryStatsHost host = this.host;
        // getOrNull returns null for a position outside host.items, so an out-of-range position
        // falls through to the return of 3 instead of throwing.
        LibraryStatItem item = (LibraryStatItem) kotlin.collections.CollectionsKt.getOrNull(host.items, i);
        if (item != null) {
            LibraryStatWeight weight = item.getWeight();
            if (weight != null) {
                LibraryStatsGrid.Mode mode = host.mode;
                // A null mode throws here, before the weight is used.
                Intrinsics.checkNotNullParameter(mode, "mode");
                // In Compact, HALF and THIRD both take 3, so two of them add up to 6. In
                // Comfortable, THIRD takes 2, so three of them add up to 6, the same as one FULL.
                switch (mode) {
                    case Compact:
                        switch (weight) {
                            case FULL:
                                return 6;
                            case HALF:
                            case THIRD:
                                return 3;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    case Comfortable:
                        switch (weight) {
                            case FULL:
                                return 6;
                            case HALF:
                                return 3;
                            case THIRD:
                                return 2;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        return 3;
    }
}

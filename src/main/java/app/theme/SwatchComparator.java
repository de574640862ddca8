/*
 * Orders swatches by the delegate SortComparator first and by hue only when it reports a tie; both
 * arguments must be MelodicSolidSwatch objects, or the casts throw ClassCastException.
 */
package app.theme;

import kotlin.comparisons.ComparisonsKt;
import sorting.SortComparator;

import java.util.Comparator;

public final class SwatchComparator implements Comparator {
    public final SortComparator delegate;

    public SwatchComparator(SortComparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = delegate.compare(first, second);
        if (result != 0) {
            return result;
        }
        // Ties are ordered by the hue of the primary color
        return ComparisonsKt.compareValues(
                com.bumptech.glide.UiUtils.colorToHsl(((MelodicSolidSwatch) first).primaryArgb).hue,
                com.bumptech.glide.UiUtils.colorToHsl(((MelodicSolidSwatch) second).primaryArgb).hue);
    }
}

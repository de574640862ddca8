/*
 * Immutable value of three color ints, bar, chipFill and chipStroke, with equality, hashing and
 * text form over all three.
 */
package app.ui.helpers;

public final class MelodicFormatColorSlot {
    public final int bar;
    public final int chipFill;
    public final int chipStroke;

    public MelodicFormatColorSlot(int bar, int chipFill, int chipStroke) {
        this.bar = bar;
        this.chipFill = chipFill;
        this.chipStroke = chipStroke;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelodicFormatColorSlot)) {
            return false;
        }
        MelodicFormatColorSlot melodicFormatColorSlot = (MelodicFormatColorSlot) obj;
        if (this.bar != melodicFormatColorSlot.bar || this.chipFill != melodicFormatColorSlot.chipFill || this.chipStroke != melodicFormatColorSlot.chipStroke) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The same multiplier-31 fold in field order; e.g. bar 2, chipFill 0 and chipStroke 1 give
        // (2*31+0)*31+1 = 1923.
        return (this.bar * 31 + this.chipFill) * 31 + this.chipStroke;
    }

    public final String toString() {
        // Prints as MelodicFormatColorSlot(bar=2, chipFill=0, chipStroke=1) for the values above.
        return android.support.v4.media.DataClassHelpers.toStringEnd(android.support.v4.media.DataClassHelpers.toStringStart("MelodicFormatColorSlot(bar=",
                ", chipFill=", ", chipStroke=", this.bar, this.chipFill), this.chipStroke, ")");
    }
}

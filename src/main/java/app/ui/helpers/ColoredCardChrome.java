/*
 * Immutable value holding three color ints for a card, compared, hashed and printed by all three
 * values.
 */
package app.ui.helpers;

public final class ColoredCardChrome {
    public final int titleColor;
    public final int subtitleColor;
    public final int footerBackground;

    /**
     * Takes footerBackground first, unlike the field order, so positional calls must pass the
     * footer color before the title and subtitle colors.
     */
    public ColoredCardChrome(int footerBackground, int titleColor, int subtitleColor) {
        this.footerBackground = footerBackground;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColoredCardChrome)) {
            return false;
        }
        ColoredCardChrome coloredCardChrome = (ColoredCardChrome) obj;
        if (this.footerBackground != coloredCardChrome.footerBackground || this.titleColor != coloredCardChrome.titleColor || this.subtitleColor != coloredCardChrome.subtitleColor) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the three values with multiplier 31; e.g. footerBackground 1, titleColor 2 and
        // subtitleColor 3 give (1*31+2)*31+3 = 1026.
        return (this.footerBackground * 31 + this.titleColor) * 31 + this.subtitleColor;
    }

    public final String toString() {
        return android.support.v4.media.DataClassHelpers.toStringEnd(android.support.v4.media.DataClassHelpers.toStringStart("ColoredCardChrome(footerBackground=",
                ", titleColor=", ", subtitleColor=", this.footerBackground, this.titleColor), this.subtitleColor, ")");
    }
}

/*
 * An immutable list row for a section header that holds only a string resource id for its title.
 * Two headers are equal, and share a hash, exactly when their ids match, because the id itself is
 * the hash.
 */
package app.ui.items;

public final class HeaderRow extends Row {
    public final int titleRes;

    public HeaderRow(int titleRes) {
        this.titleRes = titleRes;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other instanceof HeaderRow) && this.titleRes == ((HeaderRow)other).titleRes) return true;
        return false;
    }

    public int hashCode() {
        return this.titleRes;
    }

    public String toString() {
        return android.support.v4.media.DataClassHelpers.concat("Header(titleRes=", this.titleRes, ")");
    }
}

/*
 * An immutable list row for a selectable option that pairs an option id, which is sent to click
 * callbacks, with a label string resource.
 */
package app.ui.items;

public final class OptionRow extends Row {
    public final int labelRes;
    public final int optionId;

    /**
     * optionId comes first and labelRes second; swapping the arguments still compiles.
     */
    public OptionRow(int optionId, int labelRes) {
        this.optionId = optionId;
        this.labelRes = labelRes;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if ((other instanceof OptionRow) && this.optionId == ((OptionRow)other).optionId && this.labelRes == ((OptionRow)other).labelRes) return true;
        return false;
    }

    public int hashCode() {
        // Combines both fields. For example, id 2 and label 5 give 2 × 31 + 5 = 67. Rows that are
        // equal under equals always get the same hash.
        return this.optionId * 31 + this.labelRes;
    }

    public String toString() {
        return "Option(id=" + this.optionId + ", labelRes=" + this.labelRes + ")";
    }
}

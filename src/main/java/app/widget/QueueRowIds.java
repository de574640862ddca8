/*
 * Value object holding the three view ids of one queue row, with equality, hashing and toString
 * all based on those three ids.
 */
package app.widget;

/**
 * View ids of one queue row.
 */
public final class QueueRowIds {
    public final int rowId;
    public final int titleId;
    public final int textId;

    public QueueRowIds(final int rowId, final int titleId, final int textId) {
        this.rowId = rowId;
        this.titleId = titleId;
        this.textId = textId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueueRowIds(rowId=");
        sb.append(this.rowId).append(", titleId=").append(this.titleId).append(", textId=");
        sb.append(this.textId).append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the ids with multiplier 31; ids 1, 2 and 3 give (1*31+2)*31+3 = 1026, matching
        // the fields compared in equals.
        return (this.rowId * 31 + this.titleId) * 31 + this.textId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and since the class is final no subclass can make equals
        // asymmetric.
        if (!(other instanceof QueueRowIds)) {
            return false;
        }

        final QueueRowIds queueRowIds = (QueueRowIds) other;
        return this.rowId == queueRowIds.rowId && this.titleId == queueRowIds.titleId && this.textId == queueRowIds.textId;
    }
}

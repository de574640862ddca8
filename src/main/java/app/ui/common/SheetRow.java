/*
 * Holds one row of a bottom-sheet list: its label, two style flags that RowAdapter reads
 * (emphasized wins when both are set), and the action run when the row is tapped.
 */
package app.ui.common;

import functions.NoArgFunction;

import checks.KotlinChecks;

public final class SheetRow {
    public final String label;
    public final boolean emphasized;
    public final boolean muted;
    public final NoArgFunction onClick;

    public SheetRow(String label, boolean emphasized, boolean muted, NoArgFunction onClick) {
        KotlinChecks.checkParameter("label", label);
        KotlinChecks.checkParameter("onClick", onClick);
        this.label = label;
        this.emphasized = emphasized;
        this.muted = muted;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SheetRow)) {
            return false;
        }
        SheetRow sheetRow = (SheetRow) other;
        // All four fields take part in equality, including onClick, so two rows with the same
        // label and flags but different actions are not equal.
        if (KotlinChecks.areEqual(this.label, sheetRow.label) && this.emphasized == sheetRow.emphasized && this.muted == sheetRow.muted && KotlinChecks.areEqual(this.onClick, sheetRow.onClick)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier of 31. 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return this.onClick.hashCode() + (((((this.label.hashCode() * 31) + (this.emphasized ? 1231 : 1237)) * 31) + (this.muted ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        return "SheetRow(label=" + this.label + ", emphasized=" + this.emphasized + ", muted=" + this.muted + ", onClick=" + this.onClick + ")";
    }
}

package checkable;

import com.google.android.material.chip.Chip;

/** Type-only stand-in for Material's internal CheckableGroup as a chip's check hook sees it. */
public abstract class CheckableSelection {
    /** Whether the last checked chip may not be unchecked. */
    public boolean selectionRequired;

    /** Marks the chip checked; true when the selection changed. */
    public abstract boolean check(Chip chip);

    /** Unchecks the chip unless selectionRequired forbids it; true when the selection changed. */
    public abstract boolean uncheck(Chip chip, boolean selectionRequired);

    /** Tells the group's listener that the checked set changed. */
    public abstract void notifyCheckedChanged();
}

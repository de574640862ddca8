package endicon;

import android.widget.AutoCompleteTextView;

/**
 * A dropdown field's arrow end icon (Material's DropdownMenuEndIconDelegate): checked while the
 * popup shows; popupDirty records the popup state last seen.
 */
public class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final android.widget.Checkable icon;
    public boolean popupDirty;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView, android.widget.Checkable icon) {
        this.autoCompleteView = autoCompleteView;
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        icon.setChecked(checked);
    }
}

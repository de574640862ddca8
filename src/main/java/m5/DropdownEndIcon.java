package m5;

import android.widget.AutoCompleteTextView;

/** Dropdown end icon of a text field: autoCompleteTextView is the field whose list it opens. */
public class DropdownEndIcon {
    public AutoCompleteTextView autoCompleteTextView;

    public DropdownEndIcon(AutoCompleteTextView field) {
        this.autoCompleteTextView = field;
    }

    /** Opens the dropdown, or closes it when it shows. */
    public void showHideDropdown() {
        if (autoCompleteTextView == null) return;
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.showDropDown();
        }
    }
}

package m5;

import android.widget.AutoCompleteTextView;

/** Dropdown end icon of a text field: f is the field whose list it opens. */
public class j_2 {
    public AutoCompleteTextView f;

    public j_2(AutoCompleteTextView field) {
        this.f = field;
    }

    /** Opens the dropdown, or closes it when it shows. */
    public void t() {
        if (f == null) return;
        if (f.isPopupShowing()) {
            f.dismissDropDown();
        } else {
            f.showDropDown();
        }
    }
}

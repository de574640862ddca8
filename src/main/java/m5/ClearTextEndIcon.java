package m5;

import android.widget.EditText;

/** Clear-text end icon of a text field: editText is the field it clears. */
public class ClearTextEndIcon {
    public EditText editText;

    public ClearTextEndIcon(EditText field) {
        this.editText = field;
    }

    /** Brings the field's drawables up to date after its text changed. */
    public void refreshIconState() {
        if (editText != null) editText.refreshDrawableState();
    }
}

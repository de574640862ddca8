package m5;

import android.widget.EditText;

/** Password-visibility end icon of a text field: editText is the field it reveals or masks. */
public class PasswordToggleEndIcon {
    public EditText editText;

    public PasswordToggleEndIcon(EditText field) {
        this.editText = field;
    }

    /** Brings the field's drawables up to date after the masking changed. */
    public void refreshIconState() {
        if (editText != null) editText.refreshDrawableState();
    }
}

package m5;

import android.widget.EditText;

/** Password-visibility end icon of a text field: f is the field it reveals or masks. */
public class v_2 {
    public EditText f;

    public v_2(EditText field) {
        this.f = field;
    }

    /** Brings the field's drawables up to date after the masking changed. */
    public void p() {
        if (f != null) f.refreshDrawableState();
    }
}

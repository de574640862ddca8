package m5;

import android.widget.EditText;

/** Clear-text end icon of a text field: i is the field it clears. */
public class d_2 {
    public EditText i;

    public d_2(EditText field) {
        this.i = field;
    }

    /** Brings the field's drawables up to date after its text changed. */
    public void p() {
        if (i != null) i.refreshDrawableState();
    }
}

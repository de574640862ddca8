package checkable;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** Type-only stand-in: a Chip whose two check listeners (private in Material) are fields: o the group hook, n the user's. */
public class CheckableChip extends Chip {
    public CheckedStateListener o;
    public CompoundButton.OnCheckedChangeListener n;

    public CheckableChip(Context context) {
        super(context);
    }
}

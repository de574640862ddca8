package checkable;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** Type-only stand-in: a Chip whose two check listeners (private in Material) are fields: onCheckedChangeListenerInternal the group hook, onCheckedChangeListener the user's. */
public class CheckableChip extends Chip {
    public CheckedStateListener onCheckedChangeListenerInternal;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CheckableChip(Context context) {
        super(context);
    }
}

package checkable;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

/** Type-only stand-in: the group hook a chip calls on every check change (Material's internal listener). */
public interface CheckedStateListener extends MaterialCheckable.OnCheckedChangeListener<Chip> {
}

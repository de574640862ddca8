package choice;

import android.content.DialogInterface;

/** The listener of a single-choice alert list: told the index of the row tapped. */
public interface ChoiceClickListener extends DialogInterface.OnClickListener {
}

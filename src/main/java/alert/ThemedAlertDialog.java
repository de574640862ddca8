package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The appcompat AlertDialog that alert.AlertBuilder creates, in the builder's theme. */
public class ThemedAlertDialog extends AlertDialog {
    public ThemedAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}

package alert;

import android.content.Context;
import android.content.DialogInterface;

/** What an alert.AlertBuilder has been given so far (appcompat's AlertController.AlertParams, reduced). */
public class AlertParams {
    public final Context context;
    public CharSequence buttonText;
    public DialogInterface.OnClickListener buttonListener;
    public CharSequence[] items;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemsListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}

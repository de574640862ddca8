/*
 * Collects a positive button and a single-choice list into params, and create builds a
 * ThemedAlertDialog from them. The builder wraps the context in the theme once, and create reuses
 * that context for the dialog, list and adapter. Setters must run before create, since create
 * reads the button text and items only then.
 */
package alert;

import android.R;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * An alert dialog builder (appcompat's AlertDialog.Builder, reduced to a positive button and a
 * single-choice list) whose params subclasses may write directly.
 */
public class AlertBuilder {
    public final AlertParams params;
    public final int themeResId;

    public AlertBuilder(Context context, int themeResId) {
        // The themed context is made once here and shared by every dialog that create builds.
        this.params = new AlertParams(new ContextThemeWrapper(context, themeResId));
        this.themeResId = themeResId;
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.buttonText = text;
        params.buttonListener = listener;
    }

    public void setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        AlertParams p = params;
        p.items = items;
        p.checkedItem = checkedItem;
        p.itemsListener = listener;
    }

    public ThemedAlertDialog create() {
        AlertParams p = params;
        ThemedAlertDialog dialog = new ThemedAlertDialog(p.context, themeResId);
        if (p.buttonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, p.buttonText, p.buttonListener);
        }
        if (p.items != null) {
            // A tapped row is reported with its index, as the platform's single-choice list does.
            ListView list = new ListView(p.context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(p.context, R.layout.simple_list_item_single_choice, p.items));
            // A negative checkedItem leaves every row unchecked.
            if (p.checkedItem >= 0) list.setItemChecked(p.checkedItem, true);
            list.setOnItemClickListener((parent, view, position, id) -> {
                // The listener is read from params at tap time, so a later setSingleChoiceItems
                // call changes it for an existing dialog too.
                if (p.itemsListener != null) p.itemsListener.onClick(dialog, position);
            });
            dialog.setView(list);
        }
        return dialog;
    }
}

package menuinflate;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/** Inflates a menu resource into a menu (appcompat's SupportMenuInflater). */
public class MenuResourceInflater extends SupportMenuInflater {
    public MenuResourceInflater(Context context) {
        super(context);
    }
}

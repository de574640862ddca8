package blacklist;

import android.content.Context;

import database.BlacklistDatabase;

/** The blacklist under its other name: getInstance gives the one BlacklistDatabase. */
public final class BlacklistStore extends BlacklistDatabase {
    public BlacklistStore(Context context) {
        super(context);
    }
}

package crash;

import android.content.Context;
import android.content.Intent;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/** Reads the crash report (build, device, stack trace, activity log) that the crash library put in the intent. */
public final class ErrorIntentParser {
    private ErrorIntentParser() {
    }

    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }
}

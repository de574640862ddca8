package crash;

import android.app.Activity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/** Restarts the app from a crash screen, as the crash library's config says. */
public final class CrashHandler {
    private CrashHandler() {
    }

    public static void restartApplication(Activity activity, CaocConfig config) {
        CustomActivityOnCrash.restartApplication(activity, config);
    }
}

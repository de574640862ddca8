/*
 * Robolectric tests of the screen shown after a crash, fed the intent extras the crash library
 * would send. One test opens the details sheet and checks that it shows the trimmed stack trace
 * and the build version. It then checks that copying puts the same text on the clipboard and shows
 * a toast. Another test presses restart while a temporary security manager turns the library's
 * process exit into an exception. The last test checks that, without a crash report, the screen
 * closes at once.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.obdafen.app.activities.ErrorActivity;
import com.obdafen.app.dialogs.MelodicErrorDetailsBottomSheet;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ErrorDetailsTest {
    /**
     * Koin is stopped so the next test's app can start it again.
     */
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** The intent the crash library starts its error activity with. */
    private static Intent crashIntent() {
        // The trace's first line ends in spaces. The details test expects them dropped, with
        // "boom" followed directly by the newline.
        return new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CaocConfig.Builder.create().get())
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE",
                        "java.lang.IllegalStateException: boom   \n\tat com.obdafen.app.X.y(X.java:1)");
    }

    @Test
    public void detailsSheetShowsTheReportAndCopiesIt() {
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, crashIntent()).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The screen's second child opens the details sheet.
        screen.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MelodicErrorDetailsBottomSheet sheet = (MelodicErrorDetailsBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("MelodicErrorDetailsBottomSheet");
        String shown = ((TextView) sheet.getView().findViewById(R.id.sheetMessage)).getText().toString();
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: boom\n\tat com.obdafen.app.X.y(X.java:1)"));
        assertTrue(shown, shown.contains("Build version: 1.0"));

        // Copying must put exactly the shown text on the clipboard and confirm it with a toast.
        sheet.getView().findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.error_details_copied), ShadowToast.getTextOfLatestToast());
    }

    /**
     * SecurityManager is deprecated for removal, hence the suppressed warning.
     */
    @Test
    @SuppressWarnings("removal")
    public void restartClosesTheScreenAndStartsTheApp() {
        // Replaces the config extra with one that names MainActivity as the activity to restart.
        Intent crash = crashIntent().putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG",
                CaocConfig.Builder.create().restartActivity(com.obdafen.app.activities.MainActivity.class).get());
        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The crash library ends the process after starting the app: here the exit is refused.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only the exit is refused, and the finally
            // block can reset the manager.
            @Override public void checkPermission(java.security.Permission permission) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The third child is the restart button. The assertion expects the library to ask to
            // exit with status 10.
            screen.getChildAt(2).performClick();
        } catch (SecurityException exit) {
            assertEquals("exit 10", exit.getMessage());
        } finally {
            // Reset in finally so later tests run with normal exit behaviour.
            System.setSecurityManager(null);
        }
        // Before exiting, the screen finishes itself and starts MainActivity.
        assertTrue(activity.isFinishing());
        assertEquals(com.obdafen.app.activities.MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheCrashReportTheScreenCloses() {
        Intent plain = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class);
        // An intent with no crash extras makes the screen finish during setup.
        assertTrue(Robolectric.buildActivity(ErrorActivity.class, plain).setup().get().isFinishing());
    }
}

/*
 * Scan-completed callback that ignores its result, for media scans whose completion needs no
 * follow-up.
 */
package app.ui.common;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(final String path, final Uri uri) {
    }
}

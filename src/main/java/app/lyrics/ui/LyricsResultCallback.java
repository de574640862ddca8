/*
 * Completes a pending write once a launched activity reports its result, and does nothing unless
 * the result code is RESULT_OK. Action 0 copies the fragment's cacheFile over the content behind
 * the song's URI. Any other action writes the fragment's lyricsText into syncedFileUri. Streams
 * are closed on both success and failure, and every throwable, checked ones included, leaves
 * onActivityResult unchanged.
 */
package app.lyrics.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.obdafen.app.fragments.lyrics.LyricsFragment;
import com.obdafen.app.model.Song;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.storage.SongStorage;
import app.text.TextEncoding;
import app.ui.ViewHelpers;

import checks.KotlinChecks;

/** Writes lyrics back to storage once the requested activity returns with success. */
public final class LyricsResultCallback implements ActivityResultCallback {
    /**
     * 0 copies cacheFile to the song URI, and any other value writes lyricsText to syncedFileUri.
     */
    public final int action;
    public final LyricsFragment fragment;

    public LyricsResultCallback(LyricsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        try {
            // The cast expects the launcher's contract to deliver an ActivityResult. Any other
            // result type throws ClassCastException.
            ActivityResult activityResult = (ActivityResult) result;
            LyricsFragment lyricsFragment = this.fragment;
            switch (this.action) {
                case 0:
                    // A cancelled or failed result returns without touching storage, so cacheFile
                    // and the song's content stay as they were.
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        Context requireContext = lyricsFragment.requireContext();
                        KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext);
                        File file = lyricsFragment.cacheFile;
                        if (file == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("cacheFile");
                            throw null;
                        }
                        Song song = lyricsFragment.song;
                        if (song == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("song");
                            throw null;
                        }
                        Uri songUri = SongStorage.getSongUri(song);
                        // "wt" truncates: with "w" a provider may keep the old tail of a longer file.
                        OutputStream outputStream = requireContext.getContentResolver().openOutputStream(songUri, "wt");
                        // ContentResolver.openOutputStream may return null, and the write is then
                        // skipped without any error.
                        if (outputStream != null) {
                            try {
                                FileInputStream inputStream = new FileInputStream(file);
                                try {
                                    // Streams the whole cache file into the song's output, with
                                    // 8192 passed as the third argument.
                                    SongStorage.copyStream(inputStream, outputStream, 8192);
                                } catch (Throwable e) {
                                    // On a copy failure the input is closed through closeFinally
                                    // before the exception reaches the outer catch, which then
                                    // closes the output the same way.
                                    try {
                                        throw e;
                                    } finally {
                                        ViewHelpers.closeFinally(inputStream, e);
                                    }
                                }
                                // On success the input is closed first, then the output below, the
                                // reverse of the order they were opened in.
                                inputStream.close();
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    ViewHelpers.closeFinally(outputStream, e);
                                }
                            }
                            outputStream.close();
                        }
                        return;
                    }
                    return;
                default:
                    KotlinChecks.checkNotNullParameter("this$0", lyricsFragment);
                    // The same rule as action 0 applies: only RESULT_OK writes anything.
                    if (activityResult.getResultCode() == Activity.RESULT_OK) {
                        ContentResolver contentResolver = lyricsFragment.requireContext().getContentResolver();
                        Uri uri = lyricsFragment.syncedFileUri;
                        if (uri == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("syncedFileUri");
                            throw null;
                        }
                        // Opened without a mode argument, so the existing content is cut to zero
                        // length explicitly before writing.
                        OutputStream syncedOutputStream = contentResolver.openOutputStream(uri);
                        if (syncedOutputStream != null) {
                            try {
                                ((FileOutputStream) syncedOutputStream).getChannel().truncate(0L);
                                // Text is encoded with TextEncoding.CHARSET rather than the
                                // platform default, so the bytes written follow that charset.
                                byte[] bytes = lyricsFragment.lyricsText.getBytes(TextEncoding.CHARSET);
                                KotlinChecks.checkNotNullExpressionValue("getBytes(...)", bytes);
                                syncedOutputStream.write(bytes);
                                // Flushing before close pushes buffered bytes out while a failure
                                // can still reach the handler that closes the stream.
                                syncedOutputStream.flush();
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    ViewHelpers.closeFinally(syncedOutputStream, e);
                                }
                            }
                            syncedOutputStream.close();
                        }
                        return;
                    }
                    return;
            }
        } catch (Throwable undeclared) {
            // onActivityResult declares no checked exceptions, so IO failures are passed through
            // sneakyThrow and surface unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // RuntimeException return type is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}

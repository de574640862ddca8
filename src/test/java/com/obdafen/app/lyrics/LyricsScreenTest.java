/*
 * Drives the lyrics screen for a temporary MP3 that is played from the songs tab. It reads lyrics
 * from the file's tag or from a .lrc file beside it, edits them through a bottom sheet, previews
 * them, and reports a failed save. The mp3 helper writes the audio, plus a tag when lyrics are
 * given. openLyrics seeds the songs with that path, plays it, and opens Lyrics from the player
 * menu. edit runs a toolbar action, checks the sheet's prefilled text, and confirms the new text.
 * The last test registers a provider that opens the song's file for its content URI, so a granted
 * write result replaces the file's bytes.
 */
package com.obdafen.app.lyrics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import app.lyrics.ui.LyricsResultCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.fragments.lyrics.LyricsFragment;
import com.obdafen.app.player.PlayerTestSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LyricsScreenTest {
    /**
     * The rule gives each test a fresh folder, so the fixed name "tune.mp3" never collides between
     * tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The activity is set by openLyrics, so current() and the toast and nav-controller checks only
     * work after openLyrics has run.
     */
    private MainActivity activity;

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** A small valid MP3 (40 silent MPEG-1 layer III frames), with a LYRICS tag when lyrics is set. */
    public static File mp3(File dir, String lyrics) throws Exception {
        // The name is always tune.mp3, so the .lrc files that the tests place beside it are named
        // tune.lrc.
        File file = new File(dir, "tune.mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each of the 40 identical frames is 417 bytes long. Only its first four header bytes
            // are set, and the rest stay zero.
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0x64;
            for (int i = 0; i < 40; i++) out.write(frame);
        }
        // A null argument leaves the file with no tag at all.
        if (lyrics != null) {
            AudioFile audio = AudioFileIO.read(file);
            audio.getTagOrCreateAndSetDefault().setField(FieldKey.LYRICS, lyrics);
            // commit writes the new tag into the file on disk, and that is what the later reads of
            // AudioFileIO check.
            audio.commit();
        }
        return file;
    }

    private LyricsFragment openLyrics(File file) {
        PlayerTestSupport.seedSongs(file.getPath());
        activity = PlayerTestSupport.playFromSongsTab(1);
        PlayerTestSupport.playerMenu(activity, "Lyrics");
        // The cast fails if the player menu did not navigate to the lyrics screen.
        return (LyricsFragment) current();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static TextView lyricsView(LyricsFragment fragment) {
        // The lyrics text is child 0 of the root's second child, and the toolbar is child 0 of the
        // root.
        return (TextView) ((ViewGroup) ((ViewGroup) fragment.requireView()).getChildAt(1)).getChildAt(0);
    }

    /**
     * Every menu item whose title matches is run. contentEquals compares the CharSequence title,
     * which may be styled. After each click the looper is drained, first so the sheet tagged
     * "LyricsEditBottomSheet" exists and then so the save and the refresh are done. The prefill is
     * checked before it is replaced.
     */
    private void edit(LyricsFragment fragment, String action, String expectedPrefill, String newText) {
        MaterialToolbar toolbar = (MaterialToolbar) ((ViewGroup) fragment.requireView()).getChildAt(0);
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            MenuItem item = toolbar.getMenu().getItem(i);
            if (action.contentEquals(item.getTitle())) ((MenuBuilder) toolbar.getMenu()).performItemAction(item, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = fragment.getChildFragmentManager().findFragmentByTag("LyricsEditBottomSheet").requireView();
        TextView input = sheet.findViewById(R.id.lyricsInput);
        assertEquals(expectedPrefill, input.getText().toString());
        input.setText(newText);
        sheet.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editNormalThenSyncedLyrics() throws Exception {
        File file = mp3(tmp.getRoot(), "old words");
        LyricsFragment fragment = openLyrics(file);
        assertEquals("old words", lyricsView(fragment).getText().toString());

        edit(fragment, "Edit normal lyrics", "old words", "new words");
        // The tag is read back from disk, which shows that the edit reached the file and not only
        // the view.
        assertEquals("new words", AudioFileIO.read(file).getTag().getFirst(FieldKey.LYRICS));
        assertEquals("new words", lyricsView(fragment).getText().toString());

        File lrc = new File(tmp.getRoot(), "tune.lrc");
        // The .lrc file is written after the screen opens, yet the synced edit's prefill matches
        // it, so the file is read when the edit starts.
        Files.writeString(lrc.toPath(), "[00:01.00]old line\n[00:03.00]second old line");
        edit(fragment, "Edit synced lyrics", "[00:01.00]old line\n[00:03.00]second old line", "[00:02.00]new");
        assertEquals("[00:02.00]new", Files.readString(lrc.toPath()));
        assertEquals("[00:02.00]new", lyricsView(fragment).getText().toString());
    }

    @Test
    public void previewShowsLyricsClosesAndGoesBackToTheRoot() throws Exception {
        LyricsFragment fragment = openLyrics(mp3(tmp.getRoot(), "hello there"));
        // the back arrow can be seen on the screen
        Bitmap arrow = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        // The navigation icon is drawn into a 24×24 bitmap, and its centre pixel is compared with
        // the window's plain-colour background. The contrast ratio must be at least 3.
        Drawable icon = ((MaterialToolbar) ((ViewGroup) fragment.requireView()).getChildAt(0)).getNavigationIcon();
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(arrow));
        int screen = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(arrow.getPixel(12, 12), screen) >= 3);
        // Runs the preview twice: the first round closes it with the close button and the second
        // with the synced button. Each round taps the lyrics to open a new sheet, and getView
        // returning null shows that the sheet's view was destroyed.
        for (int button : new int[] {R.id.closeButton, R.id.syncedButton}) {
            lyricsView(fragment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment preview = fragment.getChildFragmentManager().findFragmentByTag("LyricsPreviewBottomSheet");
            View sheet = preview.requireView();
            assertEquals("Song 1", ((TextView) sheet.findViewById(R.id.sheetTitle)).getText().toString());
            assertEquals("Artist 1", ((TextView) sheet.findViewById(R.id.sheetSubtitle)).getText().toString());
            assertEquals("hello there", ((TextView) sheet.findViewById(R.id.sheetMessage)).getText().toString());
            sheet.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(preview.getView());
        }
        assertEquals(activity.getNavController().getGraph().getStartDestinationId(),
                activity.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void aSongFileWithNoDotInItsNameShowsTheLrcBesideIt() throws Exception {
        // The folder name contains a dot and the song file has none, so only "tune" plus ".lrc"
        // beside it is expected to match.
        File dir = tmp.newFolder("Vol.2");
        File file = mp3(dir, null);
        File bare = new File(dir, "tune");
        // renameTo returns false on failure instead of throwing, so its result is asserted.
        assertTrue(file.renameTo(bare));
        Files.writeString(new File(dir, "tune.lrc").toPath(), "[00:01.00]beside it");
        assertEquals("[00:01.00]beside it", lyricsView(openLyrics(bare)).getText().toString());
    }

    @Test
    public void lyricsTheTagLibraryCantReadAreNotSavedAndTheUserIsTold() throws Exception {
        // The text file is not audio, so the prefill is empty, the save fails with a toast, and
        // the file's bytes are left as they were.
        File file = tmp.newFile("noise.mp3");
        Files.write(file.toPath(), "not audio".getBytes(StandardCharsets.UTF_8));
        LyricsFragment fragment = openLyrics(file);
        edit(fragment, "Edit normal lyrics", "", "words");
        assertEquals(activity.getString(R.string.lyrics_save_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("not audio", Files.readString(file.toPath()));
    }

    /** Serves the song's content Uri from its file, opened in the mode the caller asks for. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This static field is shared by every instance of the provider, so the test sets it
         * before the provider is registered.
         */
        static File file;
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The mode string the caller passes is converted into open flags. Whether the file is
            // truncated therefore depends on the mode the caller asks for.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void grantedWriteRequestReplacesTheWholeAudioFile() throws Exception {
        // The original file is far longer than the 5 bytes of "short". If the write kept the old
        // bytes past the first five, the exact-bytes check below would fail.
        File file = mp3(tmp.getRoot(), "a long long long long long long old text");
        LyricsFragment fragment = openLyrics(file);
        MediaProvider.file = file;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File edited = tmp.newFile("edited.mp3");
        Files.write(edited.toPath(), "short".getBytes(StandardCharsets.UTF_8));
        // The edited content is set directly as the fragment's cache file. The callback with
        // request code 0 and RESULT_OK then writes it through the provider.
        fragment.cacheFile = edited;
        new LyricsResultCallback(fragment, 0).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        assertArrayEquals("short".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
    }
}

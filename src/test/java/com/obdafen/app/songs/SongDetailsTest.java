/*
 * Tests the song details dialog opened from a file row's menu on the folders tab. details() seeds
 * one song, launches the main screen, opens Folders, enters the file's parent folder, optionally
 * deletes the file, picks Details, copies each label and value row into an ordered map and closes
 * the dialog with OK. One test checks values read from a real MP3 file with a set modification
 * time. The other checks the shorter list shown once the file is gone.
 */
package com.obdafen.app.songs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.dialogs.SongDetailDialog;
import com.obdafen.app.lyrics.LyricsScreenTest;
import com.obdafen.app.player.PlayerTestSupport;
import com.obdafen.app.settings.SettingsScreens;
import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsTest {
    /** The storage volume the folders screen lists first. */
    private static File storage() {
        // Cuts everything from "/Android/" onwards off the first external files path, leaving the
        // volume root where the test file is written.
        return new File(ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), null)[0].getPath().replaceFirst("/Android/.*", ""));
    }

    /** The folders screen's list row titled title. */
    private static View row(Fragment folders, String title) {
        // Climbs from the matching text to the view whose parent is the RecyclerView, that is the
        // whole row, so a later findViewById stays inside that row.
        View row = PlayerTestSupport.find(folders.requireView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Shows the folders tab, opens the storage, taps the menu of the row "tune.mp3" and picks Details; returns label -> value. */
    private Map<String, String> details(File file, boolean gone) {
        PlayerTestSupport.seedSongs(file.getPath());
        MainActivity activity = PlayerTestSupport.launchMain().get();
        SettingsScreens.openFoldersTab(activity);
        Fragment folders = activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        // The file's parent is the volume root, whose name is the row that opens it.
        row(folders, file.getParentFile().getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (gone) file.delete(); // another app deletes the file while it is listed
        row(folders, "tune.mp3").findViewById(R.id.menu).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            // The loop has no break, so every item with the Details id is clicked.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.action_details) menu.performItemClick(null, i, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        SongDetailDialog dialog = (SongDetailDialog) folders.getChildFragmentManager().findFragmentByTag("SONG_DETAILS");
        ViewGroup rows = dialog.requireView().findViewById(R.id.detailsContainer);
        // A LinkedHashMap keeps the dialog's order, which the second test compares as a whole.
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Children without a label view are skipped and put nothing in the map.
            if (row.findViewById(R.id.detailLabel) == null) continue;
            shown.put(((TextView) row.findViewById(R.id.detailLabel)).getText().toString(),
                    ((TextView) row.findViewById(R.id.detailValue)).getText().toString());
        }
        dialog.requireView().findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After OK and an idle, the dialog has no view, which shows it was dismissed.
        assertEquals(null, dialog.getView());
        return shown;
    }

    @Test
    public void detailsReadFromTheAudioFile() throws Exception {
        File file = LyricsScreenTest.mp3(storage(), null);
        Calendar modified = Calendar.getInstance();
        // Calendar months start at zero and the milliseconds of getInstance() stay as they were.
        // The expected text below puts the day before the month.
        modified.set(2024, Calendar.JANUARY, 2, 15, 4, 5);
        file.setLastModified(modified.getTimeInMillis());
        Map<String, String> shown = details(file, false);
        assertEquals("Song 1", shown.get("Song"));
        assertEquals("Artist 1", shown.get("Artist"));
        assertEquals("tune.mp3", shown.get("File name"));
        assertEquals(file.getAbsolutePath(), shown.get("File path"));
        assertEquals("02/01/2024 15:04:05", shown.get("Last modified"));
        assertEquals("0.02 MB", shown.get("Size"));
        assertEquals("Mp3", shown.get("Format"));
        assertEquals("0:01", shown.get("Length"));
        assertEquals("128 kb/s", shown.get("Bit rate"));
        assertEquals("44100 Hz", shown.get("Sample rate"));
    }

    @Test
    public void missingFileShowsTitleAndStoredLength() throws Exception {
        Map<String, String> shown = details(LyricsScreenTest.mp3(storage(), null), true);
        // Without the file only five rows appear, in this order; path, modification time, size,
        // format, bit rate and sample rate are left out.
        assertEquals("[Song, Artist, Album, File name, Length]", shown.keySet().toString());
        // The file name row falls back to the song title. The length "1:00" differs from the
        // "0:01" read from the file in the other test, so it comes from the seeded song.
        assertEquals("Song 1", shown.get("File name"));
        assertEquals("1:00", shown.get("Length"));
    }
}

package com.obdafen.app.songs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.os.BundleKt;
import androidx.preference.PreferenceManager;
import com.obdafen.app.R;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.dialogs.SongDetailDialog;
import com.obdafen.app.lyrics.LyricsScreenTest;
import com.obdafen.app.model.Song;
import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongDetailsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** Opens the details sheet for a song at path, as the folders screen's file menu does; returns label -> value. */
    private Map<String, String> details(String path) {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("has_completed_onboarding", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Song song = new Song(1, "Tune", 1, 2020, 65000, path, 0, 1, "", 1, "Band", null, null);
        SongDetailDialog dialog = new SongDetailDialog();
        dialog.setArguments(BundleKt.bundleOf(new Pair<>("extra_songs", song)));
        dialog.show(activity.getSupportFragmentManager(), "SONG_DETAILS");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = dialog.requireView().findViewById(R.id.detailsContainer);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.detailLabel) == null) continue;
            shown.put(((TextView) row.findViewById(R.id.detailLabel)).getText().toString(),
                    ((TextView) row.findViewById(R.id.detailValue)).getText().toString());
        }
        dialog.requireView().findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, dialog.getView());
        return shown;
    }

    @Test
    public void detailsReadFromTheAudioFile() throws Exception {
        File file = LyricsScreenTest.mp3(tmp.getRoot(), null);
        Calendar modified = Calendar.getInstance();
        modified.set(2024, Calendar.JANUARY, 2, 15, 4, 5);
        file.setLastModified(modified.getTimeInMillis());
        Map<String, String> shown = details(file.getPath());
        assertEquals("Tune", shown.get("Song"));
        assertEquals("Band", shown.get("Artist"));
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
    public void missingFileShowsTitleAndStoredLength() {
        Map<String, String> shown = details(new File(tmp.getRoot(), "gone.mp3").getPath());
        assertEquals("[Song, Artist, File name, Length]", shown.keySet().toString());
        assertEquals("Tune", shown.get("File name"));
        assertEquals("1:05", shown.get("Length"));
    }
}

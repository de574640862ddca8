/*
 * Handles clicks on the lyrics screen, and the action code fixed at construction picks the
 * behaviour: 0 navigates up, and any other value opens an edit sheet for whichever lyrics kind the
 * fragment currently shows. For synced lyrics the sheet is prefilled from the song's lyrics file.
 * For normal lyrics it is prefilled from the lyrics tag read out of the audio file itself. Each
 * sheet carries its own request key, lyrics_edit_synced or lyrics_edit_normal, and is shown on the
 * fragment's child fragment manager.
 */
package app.lyrics.ui;

import androidx.navigation.fragment.NavHostFragment;
import androidx.core.os.BundleKt;
import android.view.View;

import com.obdafen.app.R;
import com.obdafen.app.dialogs.LyricsEditBottomSheet;
import com.obdafen.app.fragments.lyrics.LyricsFragment;
import com.obdafen.app.model.Song;

import java.io.File;

import kotlin.Pair;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;

import app.misc.LyricsFiles;

import checks.KotlinChecks;

/** Click handler of the lyrics screen: navigates up or opens the lyrics editor. */
public final class LyricsEditClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 navigates up, and every other value opens an editor.
     */
    public final int action;
    /**
     * The fragment's song, lyricsType and child fragment manager are read when the click happens,
     * not when the listener is built.
     */
    public final LyricsFragment fragment;

    public LyricsEditClickListener(LyricsFragment lyricsFragment, int action) {
        this.action = action;
        this.fragment = lyricsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LyricsFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                KotlinChecks.checkNotNullParameter("this$0", fragment);
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            default:
                LyricsFragment.LyricsType lyricsType = fragment.lyricsType;
                // A lyrics type other than the two handled cases falls to the default, and the
                // click does nothing.
                switch (lyricsType) {
                    case SYNCED_LYRICS: {
                        String lyricsDir = LyricsFiles.LYRICS_DIR;
                        Song song = fragment.song;
                        // An unset song is reported through the uninitialized-property helper, and
                        // the throw that follows means this path never continues with a null song.
                        if (song == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("song");
                            throw null;
                        }
                        String readFileText = LyricsFiles.readFileText(LyricsFiles.findLyricsFile(song));
                        LyricsEditBottomSheet lyricsEditBottomSheet = new LyricsEditBottomSheet();
                        // Title and hint go into the bundle as Integer resource ids rather than
                        // text, and request_key marks the result as belonging to synced lyrics.
                        lyricsEditBottomSheet.setArguments(BundleKt.bundleOf(new Pair("title", Integer.valueOf(R.string.edit_synced_lyrics)), new Pair("hint", Integer.valueOf(R.string.paste_timeframe_lyrics_here)), new Pair("prefill", readFileText), new Pair("request_key", "lyrics_edit_synced")));
                        // Both branches show their sheet under the same tag,
                        // LyricsEditBottomSheet.
                        lyricsEditBottomSheet.show(fragment.getChildFragmentManager(), "LyricsEditBottomSheet");
                        return;
                    }
                    case NORMAL_LYRICS: {
                        String fallback = "";
                        Song song2 = fragment.song;
                        if (song2 == null) {
                            KotlinChecks.throwUninitializedPropertyAccessException("song");
                            throw null;
                        }
                        String data = song2.getData();
                        File file = new File(data);
                        String first;
                        try {
                            // Reading the file or its tag can throw for an unreadable or
                            // unsupported file. Any exception is printed and the prefill becomes
                            // empty, so the editor still opens.
                            first = AudioFileIO.read(file).getTagOrCreateDefault().getFirst(FieldKey.LYRICS);
                        } catch (Exception e) {
                            e.printStackTrace();
                            first = "";
                        }
                        // getFirst may still return null, so null maps to the empty fallback and
                        // the sheet always receives a non-null prefill.
                        String prefill = first != null ? first : fallback;
                        LyricsEditBottomSheet normalLyricsSheet = new LyricsEditBottomSheet();
                        normalLyricsSheet.setArguments(BundleKt.bundleOf(new Pair("title", Integer.valueOf(R.string.edit_normal_lyrics)), new Pair("hint", Integer.valueOf(R.string.paste_lyrics_here)), new Pair("prefill", prefill), new Pair("request_key", "lyrics_edit_normal")));
                        normalLyricsSheet.show(fragment.getChildFragmentManager(), "LyricsEditBottomSheet");
                        return;
                    }
                    default:
                        return;
                }
        }
    }
}

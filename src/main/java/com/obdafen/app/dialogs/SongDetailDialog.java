/*
 * Shows a bottom sheet listing details of the one song passed in the arguments under
 * "extra_songs". onCreateView binds the layout into a ChipBinding. onViewCreated builds an ordered
 * list of label-resource and text pairs from the Song, from its file on disk and, when the file
 * parses, from its audio header. It then inflates one label/value row per pair into
 * detailsContainer, with an accent divider after the name rows. If the file is missing or its
 * header cannot be read, the track length comes from the song's stored duration instead.
 */
package com.obdafen.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.model.Song;
import com.obdafen.app.util.TextFormatter;

import app.ui.bindings.ChipBinding;

import checks.KotlinChecks;

import app.ui.listeners.ClickDispatcher;

import collections.IndexChecks;

import app.ui.ViewHelpers;

import util.FloatMath;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;

public final class SongDetailDialog extends BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; onStart checks for null, while
     * onViewCreated asserts it.
     */
    public ChipBinding binding;

    @Override
    public final int getTheme() {
        return R.style.MelodicBottomSheetDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        View view = inflater.inflate(R.layout.bottom_sheet_song_details, container, false);
        // As in the other sheets, missingId is set before each lookup so the exception below names
        // the first absent view.
        int missingId = R.id.detailsContainer;
        LinearLayout detailsContainer = (LinearLayout) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.detailsContainer);
        if (detailsContainer != null) {
            missingId = R.id.okButton;
            MaterialButton okButton = (MaterialButton) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.okButton);
            if (okButton != null) {
                missingId = R.id.sheetTitle;
                MaterialTextView sheetTitle = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.sheetTitle);
                if (sheetTitle != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new ChipBinding(root, detailsContainer, okButton, sheetTitle, 2);
                    KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            MelodicViewExtensionsKt.styleDialogWindow(dialog);
        }
        // onViewCreated applied the chrome with a null dialog; here it runs again with the live
        // dialog, and is skipped once the view is gone.
        ChipBinding chipBinding = this.binding;
        if (chipBinding != null) {
            LinearLayout root = (LinearLayout) chipBinding.root;
            if (root != null) {
                MelodicViewExtensionsKt.applyDialogChrome(root, getDialog());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Captured first because the two fallback branches add their track-length rows with it.
        int labelTrackLength = R.string.label_track_length;
        KotlinChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, savedInstanceState);
        ChipBinding chipBinding = this.binding;
        KotlinChecks.checkNotNull(chipBinding);
        ((MaterialTextView) chipBinding.sheetTitle).setText(R.string.action_details);
        ChipBinding chipBinding2 = this.binding;
        KotlinChecks.checkNotNull(chipBinding2);
        MelodicViewExtensionsKt.applyMelodicTextStyle((MaterialTextView) chipBinding2.sheetTitle, 24.0f);
        ChipBinding chipBinding3 = this.binding;
        KotlinChecks.checkNotNull(chipBinding3);
        LinearLayout linearLayout = (LinearLayout) chipBinding3.root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", linearLayout);
        MelodicViewExtensionsKt.applyDialogChrome(linearLayout, null);
        ChipBinding chipBinding4 = this.binding;
        KotlinChecks.checkNotNull(chipBinding4);
        FloatMath.styleButton((MaterialButton) chipBinding4.okButton);
        ChipBinding chipBinding5 = this.binding;
        KotlinChecks.checkNotNull(chipBinding5);
        ((MaterialButton) chipBinding5.okButton).setOnClickListener(new ClickDispatcher(13, this));

        // If no song is found under this key, data stays empty, so the container is only cleared
        // and no rows are added.
        Song song = (Song) ViewHelpers.getParcelableFromBundle(requireArguments(), "extra_songs", Song.class);
        String unavailableString = getString(R.string.metadata_unknown);
        KotlinChecks.checkNotNullExpressionValue("getString(...)", unavailableString);

        List<Pair<Integer, String>> data = new ArrayList<>();
        if (song != null) {
            Integer labelSong = R.string.song;
            String songName = song.getTitle();
            // Blank titles and artists still get a row showing the unknown-metadata text, whereas
            // the album row is added only when the album is non-blank; the divider position below
            // depends on that difference.
            if (kotlin.text.StringsKt.isBlank(songName)) {
                songName = unavailableString;
            }
            data.add(new Pair<>(labelSong, songName));

            Integer labelArtist = R.string.artist;
            String artistDisplayName = song.getArtistName();
            if (kotlin.text.StringsKt.isBlank(artistDisplayName)) {
                artistDisplayName = unavailableString;
            }
            data.add(new Pair<>(labelArtist, artistDisplayName));

            if (!kotlin.text.StringsKt.isBlank(song.getAlbumName())) {
                data.add(new Pair<>(R.string.album, song.getAlbumName()));
            }

            // Path, date, size and header rows are only possible when the file is present on disk.
            File songFile = new File(song.getData());
            if (songFile.exists()) {
                data.add(new Pair<>(R.string.label_file_name, songFile.getName()));
                data.add(new Pair<>(R.string.label_file_path, songFile.getAbsolutePath()));
                Integer labelLastModified = R.string.label_last_modified;
                long lastModified = songFile.lastModified();
                Calendar calendar = Calendar.getInstance();
                KotlinChecks.checkNotNullExpressionValue("getInstance(...)", calendar);
                calendar.setTimeInMillis(lastModified);
                // A fixed day-first, 24-hour pattern in English, independent of the device locale;
                // the Calendar only carries the file's modification millis into a Date.
                String lastModifiedFormatted = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
                KotlinChecks.checkNotNullExpressionValue("format(...)", lastModifiedFormatted);
                data.add(new Pair<>(labelLastModified, lastModifiedFormatted));

                Integer labelFileSize = R.string.label_file_size;
                // Mebibytes to two decimals. Example: 5,767,168 bytes shows "5.50 MB", 16,680 bytes "0.02 MB".
                String fileSizeFormatted = String.format(Locale.ENGLISH, "%.2f MB", songFile.length() / 1048576.0);
                data.add(new Pair<>(labelFileSize, fileSizeFormatted));

                try {
                    // Header rows are added only when the tag library reads the file; on any
                    // exception the rows added so far stay, and only a track length from the
                    // stored duration is appended.
                    AudioFile audioFile = AudioFileIO.read(songFile);
                    AudioHeader header = audioFile.getAudioHeader();
                    Integer labelFormat = R.string.label_file_format;
                    String formatValue = header.getFormat();
                    if (formatValue == null) {
                        formatValue = unavailableString;
                    }
                    data.add(new Pair<>(labelFormat, formatValue));
                    
                    // The header gives whole seconds, converted to milliseconds to match what the
                    // fallback rows pass from getDuration; 215 s becomes 215,000.
                    String durationFormatted = TextFormatter.formatDuration(header.getTrackLength() * 1000);
                    data.add(new Pair<>(R.string.label_track_length, durationFormatted));
                    
                    Integer labelBitRate = R.string.label_bit_rate;
                    String bitRateFormatted = header.getBitRate() + " kb/s";
                    data.add(new Pair<>(labelBitRate, bitRateFormatted));

                    Integer labelSamplingRate = R.string.label_sampling_rate;
                    String samplingRateFormatted = header.getSampleRate() + " Hz";
                    data.add(new Pair<>(labelSamplingRate, samplingRateFormatted));
                } catch (Exception e) {
                    Log.e("SongDetailDialog", "error while reading the song file", e);
                    String durationFormatted = TextFormatter.formatDuration(song.getDuration());
                    data.add(new Pair<>(labelTrackLength, durationFormatted));
                }
            } else {
                // Without a file, the file-name row shows the song title, and no path, date, size
                // or header rows appear.
                data.add(new Pair<>(R.string.label_file_name, song.getTitle()));
                String durationFormatted = TextFormatter.formatDuration(song.getDuration());
                data.add(new Pair<>(labelTrackLength, durationFormatted));
            }
        }

        ChipBinding chipBinding6 = this.binding;
        KotlinChecks.checkNotNull(chipBinding6);
        LinearLayout detailsContainer = (LinearLayout) chipBinding6.detailsContainer;
        // Clears rows from any earlier pass so they are not duplicated.
        detailsContainer.removeAllViews();
        LayoutInflater layoutInflater = getLayoutInflater();
        KotlinChecks.checkNotNullExpressionValue("getLayoutInflater(...)", layoutInflater);
        
        // Divider goes after the song/artist (and album, when present) rows
        int separatorIndex = data.size() >= 3 && ((Number) data.get(2).getFirst()).intValue() == R.string.album 
                ? 3 
                : data.size() < 2 ? 0 : 2;

        int row = 0;
        for (Pair pair : data) {
            int rowIndex = row + 1;
            // row only goes negative after int overflow, which this check reports.
            if (row < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            Pair<Integer, String> item = (Pair<Integer, String>) pair;
            int label = ((Number) item.getFirst()).intValue();
            String value = (String) item.getSecond();
            
            // The divider is inserted before the row at separatorIndex, so it separates the name
            // rows from the file rows.
            if (row == separatorIndex && separatorIndex > 0) {
                View separator = new View(requireContext());
                // The divider is 1dp tall with 10dp margins; at density 2 that
                // is 2px tall with 20px margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (1 * separator.getResources().getDisplayMetrics().density));
                params.topMargin = (int) (10 * separator.getResources().getDisplayMetrics().density);
                params.bottomMargin = (int) (10 * separator.getResources().getDisplayMetrics().density);
                separator.setLayoutParams(params);
                Context requireContext = requireContext();
                KotlinChecks.checkNotNullExpressionValue("requireContext(...)", requireContext);
                separator.setBackgroundColor(com.bumptech.glide.UiUtils.withAlpha(MelodicViewExtensionsKt.getAccentColor(requireContext), 0.3f));
                detailsContainer.addView(separator);
            }

            // Inflated without attaching so the row takes the container's layout params, then
            // added explicitly once both text views are filled.
            View inflatedView = layoutInflater.inflate(R.layout.item_melodic_detail_row, detailsContainer, false);
            int layoutId = R.id.detailLabel;
            MaterialTextView detailLabel = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflatedView, R.id.detailLabel);
            if (detailLabel != null) {
                layoutId = R.id.detailValue;
                MaterialTextView detailValue = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(inflatedView, R.id.detailValue);
                if (detailValue != null) {
                    LinearLayout rowLayout = (LinearLayout) inflatedView;
                    // label is a string resource id, so setText(int) resolves it to the localized
                    // label.
                    detailLabel.setText(label);
                    Context ctx = requireContext();
                    KotlinChecks.checkNotNullExpressionValue("requireContext(...)", ctx);
                    detailLabel.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(ctx));
                    
                    detailValue.setText(value);
                    Context ctxVal = requireContext();
                    KotlinChecks.checkNotNullExpressionValue("requireContext(...)", ctxVal);
                    detailValue.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(ctxVal));
                    
                    detailsContainer.addView(rowLayout);
                    row = rowIndex;
                    continue;
                }
            }
            // Reached only when the row layout lacks one of its two text views; layoutId names the
            // first missing one.
            throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(layoutId)));
        }
    }
}

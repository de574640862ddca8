package com.obdafen.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.h;

import com.obdafen.app.dialogs.MelodicErrorDetailsBottomSheet;
import com.obdafen.app.model.Song;

import crash.ErrorIntentParser;

import dispatch.CoroutineDispatchers;

import functions.ClickCallback;

import host.ClickHost;

import java.util.Iterator;

import playback.PlaybackRegistry;

import sequences.ItemSequence;
import sequences.MappedSequence;

/**
 * One listener type serves two screens. A kind of 0 expects target to be a DriveModeActivity, and
 * any other kind expects an ErrorActivity; a mismatched host throws ClassCastException on click.
 */
public final class ActivityClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ClickHost target;

    public ActivityClickDispatcher(ClickHost clickHost, int kind) {
        this.kind = kind;
        this.target = clickHost;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DriveModeActivity driveModeActivity = (DriveModeActivity) this.target;
                // The song is read at click time and handed to the coroutine, so the toggle acts
                // on the song current when tapped even if playback moves on.
                Song song = PlaybackRegistry.currentSong();
                kotlinx.coroutines.a_2.b(h.f(driveModeActivity), CoroutineDispatchers.io, new DriveModeActivity$toggleFavorite$1(song, driveModeActivity, null), 2);
                return;
            default:
                ErrorActivity errorActivity = (ErrorActivity) this.target;
                String errorDetails = ErrorIntentParser.getAllErrorDetailsFromIntent(errorActivity, errorActivity.getIntent());

                // Joins the sanitized lines of the error report, one per line
                MappedSequence segmentsSequence = kotlin.text.c_2.j(errorDetails);

                StringBuilder builder = new StringBuilder();
                builder.append("");

                Iterator iterator = ((ItemSequence) segmentsSequence.source).iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    Object line = ((ClickCallback) segmentsSequence.transformer).invoke(iterator.next());
                    // The newline goes only before the second and later lines, so the text has no
                    // leading or trailing break and an empty report gives an empty string.
                    if (++count > 1) {
                        builder.append("\n");
                    }
                    kotlin.text.b_2.a(builder, line, ErrorActivity$sanitizeErrorDetails$1.INSTANCE);
                }
                builder.append("");

                String content = builder.toString();

                MelodicErrorDetailsBottomSheet sheet = new MelodicErrorDetailsBottomSheet();
                // The details travel as fragment arguments, so they survive the sheet being
                // recreated.
                Bundle args = new Bundle();
                args.putString("arg_details", content);
                sheet.setArguments(args);
                sheet.show(errorActivity.getSupportFragmentManager(), "MelodicErrorDetailsBottomSheet");
                return;
        }
    }
}

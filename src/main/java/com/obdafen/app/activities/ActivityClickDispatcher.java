/*
 * Handles clicks for two different activities, choosing the action by the integer kind given at
 * construction. Kind 0 treats the host as a DriveModeActivity and launches, in that activity's
 * lifecycle scope on the IO dispatcher, the coroutine that toggleFavorite builds for the current
 * song. Any other kind treats the host as an ErrorActivity: it rebuilds the error report line by
 * line through sanitizeLine and shows the result in a bottom sheet. The host passed in must be the
 * activity type that matches the kind, or the cast in onClick throws ClassCastException.
 */
package com.obdafen.app.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obdafen.app.dialogs.MelodicErrorDetailsBottomSheet;
import com.obdafen.app.model.Song;

import crash.ErrorIntentParser;

import dispatch.CoroutineDispatchers;

import functions.ClickCallback;

import host.ClickHost;

import java.util.Iterator;

import playback.PlaybackRegistry;

import java.util.List;

public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the favorite toggle and every other value is the
     * error-details sheet.
     */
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
                Song song = PlaybackRegistry.currentSong();
                // toggleFavorite(song) runs immediately on the clicking thread, and its return
                // value becomes the coroutine body; that body runs on the IO dispatcher and is
                // cancelled when the activity's lifecycle scope ends.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(driveModeActivity), CoroutineDispatchers.io, kotlinx.coroutines.CoroutineStart.DEFAULT, driveModeActivity.toggleFavorite(song));
                return;
            default:
                ErrorActivity errorActivity = (ErrorActivity) this.target;
                String errorDetails = ErrorIntentParser.getAllErrorDetailsFromIntent(errorActivity, errorActivity.getIntent());

                // Joins the sanitized lines of the error report, one per line
                List<String> segments = kotlin.text.StringsKt.lines(errorDetails);

                StringBuilder builder = new StringBuilder();
                builder.append("");

                Iterator iterator = segments.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    Object line = iterator.next();
                    // The separator goes only before the second and later lines, so lines "a" and
                    // "b" give "a\nb" with no trailing newline.
                    if (++count > 1) {
                        builder.append("\n");
                    }
                    // appendElement passes each line through sanitizeLine before appending it.
                    kotlin.text.StringsKt.appendElement(builder, line, ErrorActivity.sanitizeLine);
                }
                builder.append("");

                String content = builder.toString();

                MelodicErrorDetailsBottomSheet sheet = new MelodicErrorDetailsBottomSheet();
                Bundle args = new Bundle();
                // The sheet receives the joined text through its arguments Bundle under the key
                // "arg_details".
                args.putString("arg_details", content);
                sheet.setArguments(args);
                sheet.show(errorActivity.getSupportFragmentManager(), "MelodicErrorDetailsBottomSheet");
                return;
        }
    }
}

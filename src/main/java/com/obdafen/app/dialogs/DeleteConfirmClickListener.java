/*
 * Handles the delete dialog's confirm tap by choosing how the dialog's songs get removed. On
 * Android R and later it turns each song id into a media URI, asks MediaStore for one system
 * delete request covering all of them, and launches that request through the dialog's
 * intentSenderLauncher, so the result comes back through that launcher. On older versions it
 * checks each song's file for write access and then calls the dialog's deleteSongs, opens the SAF
 * guide activity, or calls onConfirmDelete.
 */
package com.obdafen.app.dialogs;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.IntentSenderRequest;

import com.obdafen.app.activities.saf.SAFGuideActivity;
import com.obdafen.app.model.Song;
import com.obdafen.app.util.TextFormatter;

import checks.KotlinChecks;

import collections.IterableSizes;

import app.ui.ViewHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.misc.AppPreferences;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final DeleteSongsDialog dialog;

    public DeleteConfirmClickListener(DeleteSongsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // On scoped-storage versions no file is touched here; the system's own confirmation screen
        // does the deleting once the user accepts.
        if (ViewHelpers.isAtLeastR()) {
            ContentResolver contentResolver = dialog.requireActivity().getContentResolver();
            List<Song> songs = dialog.getSongs();
            ArrayList urisList = new ArrayList(IterableSizes.collectionSizeOrDefault(songs, 10));
            for (Song song : songs) {
                TextFormatter textFormatter = TextFormatter.INSTANCE;
                urisList.add(TextFormatter.toMediaUri(song.getId()));
            }
            // A single request holds every URI, so the user confirms once for the whole selection
            // rather than once per song.
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(contentResolver, urisList);
            KotlinChecks.checkNotNullExpressionValue("createDeleteRequest(...)", pendingIntent);
            IntentSender intentSender = pendingIntent.getIntentSender();
            KotlinChecks.checkNotNullExpressionValue("getIntentSender(...)", intentSender);
            // A null fill-in intent and zero flag masks launch the sender exactly as MediaStore
            // built it.
            dialog.intentSenderLauncher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
            return;
        }
        
        // Playback stops once the songs are really deleted (DeleteSongsDialog.finishDelete), not
        // when only the SAF guide opens.
        // The first unwritable file decides the path. Songs are deleted through the SD card route
        // only with a persisted write grant that exactly matches the stored URI. Otherwise the
        // guide opens with request code 98 and nothing is deleted yet.
        for (Song song2 : (List<Song>) dialog.getSongs()) {
            if (!new File(song2.getData()).canWrite()) {
                Context requireActivity = dialog.requireActivity();
                SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
                if (!TextUtils.isEmpty(com.bumptech.glide.UiUtils.getString(sharedPreferences, "saf_sdcard_uri", ""))) {
                    KotlinChecks.checkNotNullExpressionValue("sharedPreferences", sharedPreferences);
                    String sdCardUri = com.bumptech.glide.UiUtils.getString(sharedPreferences, "saf_sdcard_uri", "");
                    for (UriPermission uriPermission : requireActivity.getContentResolver().getPersistedUriPermissions()) {
                        // Both an exact string match with the stored URI and a write grant are
                        // required, so a read-only grant on the same tree still falls through to
                        // the guide.
                        if (uriPermission.getUri().toString().equals(sdCardUri) && uriPermission.isWritePermission()) {
                            List<Song> songsToDelete = dialog.getSongs();
                            // The full list is passed, not only the unwritable song that triggered
                            // this branch.
                            dialog.deleteSongs(songsToDelete);
                            return;
                        }
                    }
                }
                // No writable SD card access granted yet: ask the user for it
                dialog.startActivityForResult(new Intent(dialog.requireActivity(), SAFGuideActivity.class), 98);
                return;
            }
        }
        // Reached only when every file reports writable, or when the song list is empty.
        dialog.onConfirmDelete();
    }
}

/*
 * Checks the "Share story" path: a song is played from the songs tab, the player menu starts
 * ShareInstagramStory, and its share control saves an image through MediaStore and sends it with
 * ACTION_SEND. StoryMedia is registered under the "media" authority only after the story activity
 * is built. It answers insert with id 1 appended to the table URI and opens every URI on one
 * temporary file. The test can then check that the file received bytes and that the sent intent
 * carries the inserted URI.
 */
package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.content.ContentValues;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import com.obdafen.app.activities.ShareInstagramStory;
import com.obdafen.app.activities.MainActivity;
import com.obdafen.app.player.PlayerTestSupport;
import java.io.File;
import java.io.FileNotFoundException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareStoryTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /** The MediaStore beside the songs: a new image is stored in a file. */
    public static class StoryMedia extends PlayerTestSupport.Media {
        /**
         * Static because Robolectric creates the provider instance itself from the class; the test
         * sets image before sharing and reads inserted afterwards.
         */
        static File image;
        static Uri inserted;
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Records the returned URI so the test can compare it with EXTRA_STREAM.
            return inserted = ContentUris.withAppendedId(uri, 1);
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns a mode string such as "w" into descriptor flags; whatever URI is
            // asked for, the same file is opened.
            return ParcelFileDescriptor.open(image, ParcelFileDescriptor.parseMode(mode));
        }
    }

    private static ShareInstagramStory open() {
        MainActivity main = PlayerTestSupport.playFromSongsTab(1, 1);
        PlayerTestSupport.playerMenu(main, "Share story");
        Intent start = shadowOf(main).getNextStartedActivity();
        ShareInstagramStory activity = Robolectric.buildActivity(ShareInstagramStory.class, start).setup().get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Gives the story root a fixed 1080 by 1920 pixel size and layout before sharing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void share(ShareInstagramStory activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the content root is taken as the share control, so this depends on the
        // layout's child order.
        root.getChildAt(1).performClick();
    }

    @Test
    public void shareSendsTheStoryAsAnImage() throws Exception {
        ShareInstagramStory activity = open();
        StoryMedia.image = File.createTempFile("story", ".jpg");
        // StoryMedia extends the player test provider, so song queries still work while inserts
        // and file opens go to the temporary file.
        Robolectric.setupContentProvider(StoryMedia.class, "media");
        share(activity);
        // A non-empty file shows the image was written into the descriptor from openFile.
        assertTrue(StoryMedia.image.length() > 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(StoryMedia.inserted, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

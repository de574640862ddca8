package com.obdafen.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import com.obdafen.app.activities.ShareInstagramStory;
import com.obdafen.app.model.Song;
import java.io.ByteArrayOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class ShareStoryTest {
    @After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static ShareInstagramStory open() {
        Song song = new Song(5, "Story", 1, 2020, 1000, "/m/s.mp3", 1, 9, "Album", 3, "Artist", null, null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareInstagramStory.class).putExtra("extra_song", song);
        ShareInstagramStory activity = Robolectric.buildActivity(ShareInstagramStory.class, start).setup().get();
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void share(ShareInstagramStory activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
    }

    @Test
    public void shareSendsTheStoryAsAnImage() {
        ShareInstagramStory activity = open();
        ShadowContentResolver media = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Robolectric's MediaStore gives the first image id 1; its bytes go to jpeg.
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
        share(activity);
        assertTrue(jpeg.size() > 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

/*
 * Drives MediaActivity through the intents its create factories build, and checks what the screen
 * shows. The video case reads the requested URI and the playback state from the VideoView's
 * Robolectric shadow. The audio flag reuses the same VideoView and only changes whether the
 * ivAudio image is visible. The gallery case starts at index 1 of three entries, finds the page at
 * the pager's scroll offset and drags once to reach the next page. An intent without extras must
 * leave the content container with no fragment and no child view.
 */
package io.telvolin.android;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import io.telvolin.android.view.activity.MediaActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media viewer: a video or audio file the server serves, an image gallery, and nothing.
 */
public class MediaTest extends AppTest {

    /**
     * Application context from Robolectric, used only to build the launch intents.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void playsVideoAndAudioFromTheServer() throws Exception {
        String url = mServer.url() + "media/clip.mp4";

        AppCompatActivity activity = start(MediaActivity.class, MediaActivity.create(mContext, url));
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The shadow records the URI handed to the VideoView, so the server URL must reach the
        // view unchanged.
        assertEquals(url, video.getVideoURIString());
        // START means the activity began playback by itself on opening, without any user action.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, activity.findViewById(R.id.ivAudio).getVisibility());

        String audio = mServer.url() + "media/tone.m4a";
        // The extra true argument marks the file as audio; it plays through the same VideoView, so
        // only the ivAudio visibility differs from the video case.
        activity = start(MediaActivity.class, MediaActivity.create(mContext, audio, true));
        assertEquals(audio, shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivAudio).getVisibility());
    }

    @Test
    public void showsImagesFromThePositionAndSwipes() {
        String photo = mServer.url() + "media/photo.png";
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(photo, photo, photo));
        ArrayList<String> texts = new ArrayList<>(Arrays.asList("One", "Two", "Three"));
        // Index 1 selects the second of three entries, so the description is "Two" and the
        // one-based counter reads "2 / 3".
        AppCompatActivity activity = start(MediaActivity.class, MediaActivity.create(mContext, urls, texts, 1));
        ViewPager pager = activity.findViewById(R.id.vpImages);
        assertEquals("Two", description(shownPage(pager)));
        // The image loads from the server asynchronously, so the test waits for the drawable
        // before going on.
        idleUntil(() -> ((ImageView) shownPage(pager).findViewById(R.id.ivImage)).getDrawable() != null);
        assertEquals("2 / 3", ((TextView) activity.findViewById(R.id.tvCounter)).getText().toString());

        pager.beginFakeDrag();
        // A negative offset moves toward the next page; 70% of the width is far enough that the
        // pager settles forward rather than returning.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        idleFor(1000);
        pager.computeScroll(); // no frames are drawn here: the settling scroll's last step
        assertEquals("Three", description(shownPage(pager)));
        assertEquals("3 / 3", ((TextView) activity.findViewById(R.id.tvCounter)).getText().toString());
    }

    @Test
    public void showsNothingWithoutExtras() {
        AppCompatActivity activity = start(MediaActivity.class, new Intent(mContext, MediaActivity.class));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.content)).getChildCount());
    }

    /**
     * Pages sit side by side at multiples of the pager width, so the shown page is the child whose
     * left edge equals the scroll offset; a page caught mid-scroll matches none and the test
     * fails.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    private static String description(View page) {
        return ((TextView) page.findViewById(R.id.tvDescription)).getText().toString();
    }
}

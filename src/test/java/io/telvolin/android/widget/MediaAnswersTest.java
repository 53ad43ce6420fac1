/*
 * Exercises the media answer widgets and helpers: UploadMediaView's counts and validity,
 * AttachMultipleMediaDialog surviving recreation, UploadWithTextMediaView's per-file descriptions
 * in its change callback and draft, the audio recorder launch, and ScreenRecorderQuestionView's
 * consent flow. Widgets are inflated without a parent, configured through setters and fed
 * AddMediaData directly. Their callbacks store what they receive in one-element arrays, which the
 * assertions then read.
 */
package io.telvolin.android.widget;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cafe.adriel.androidaudiorecorder.AudioRecorderActivity;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import io.telvolin.android.AppTest;
import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.util.AudioRecorder;
import io.telvolin.android.util.FileUtils;
import io.telvolin.android.view.dialog.AttachMultipleMediaDialog;
import io.telvolin.android.view.fragment.response.BaseResponseFragment;
import io.telvolin.domain.model.response.AddMediaData;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media answers: counts per kind, descriptions kept in drafts, audio and screen recording.
 */
public class MediaAnswersTest extends AppTest {

    /**
     * Built in the field initializer, so each test gets its own activity because JUnit creates a
     * new test instance per test.
     */
    private final AppCompatActivity mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void addButtonHandsOnTheCountsPerKind() throws Exception {
        UploadMediaView view = inflate(R.layout.view_inflate_upload_media);
        view.setQuestionId(9);
        view.setIsRequired(true);
        view.initAdapter(1, 3, 90);
        Integer[][] asked = new Integer[1][];
        view.setClickAddMediaAction(params -> asked[0] = params);
        view.addMedia(new AddMediaData(MediaType.IMAGE, "/a.jpg", 1));
        view.addMedia(new AddMediaData(MediaType.IMAGE, "/b.jpg", 1));
        // Two images alone leave the required answer invalid; adding a video and an audio file
        // makes it valid.
        assertFalse(view.isValid());
        view.addMedia(new AddMediaData(MediaType.VIDEO, "/c.mp4", 1));
        view.addMedia(new AddMediaData(MediaType.AUDIO, "/d.wav", 1));
        assertTrue(view.isValid());

        view.findViewById(R.id.rootView).performClick();
        // 9 is the question id and 90 matches initAdapter's last argument, while 2, 1 and 1 line
        // up with the two images, one video and one audio added.
        assertArrayEquals(new Integer[]{9, 1, 2, 1, 1, 90}, asked[0]);

        // A click with no action set must not fail, and an action set afterwards receives the same
        // parameters as before.
        view.setClickAddMediaAction(null);
        view.findViewById(R.id.rootView).performClick();
        asked[0] = null;
        view.setClickAddMediaAction(params -> asked[0] = params);
        view.findViewById(R.id.rootView).performClick();
        assertArrayEquals(new Integer[]{9, 1, 2, 1, 1, 90}, asked[0]);
    }

    @Test
    public void chooserKeepsItsRowsWhenRecreated() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AttachMultipleMediaDialog chooser = AttachMultipleMediaDialog.newInstance();
        // Only pictures are allowed here, so after recreation the pictures row must still show and
        // the video and audio rows stay hidden.
        chooser.setChooseParam(9, 2, 0, 0, 0, 90);
        chooser.show(controller.get().getSupportFragmentManager(), "chooser");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The dialog is found again by its tag, since recreation puts it in a new activity's
        // fragment manager.
        View rows = ((AttachMultipleMediaDialog) controller.get().getSupportFragmentManager().findFragmentByTag("chooser")).getView();
        assertEquals(View.VISIBLE, rows.findViewById(R.id.attach_chooser_pictures).getVisibility());
        assertEquals(View.GONE, rows.findViewById(R.id.attach_chooser_video).getVisibility());
        assertEquals(View.GONE, rows.findViewById(R.id.attach_chooser_take_audio).getVisibility());
    }

    @Test
    public void descriptionStaysWithItsFileInTheListAndItsDraft() {
        UploadWithTextMediaView view = showCustomUpload();
        List<?>[] changed = new List<?>[1];
        view.setChangeMediaListAction((questionId, files) -> changed[0] = files);
        view.addMedia(new AddMediaData(MediaType.IMAGE, "/kitchen.jpg", 1));
        // A required answer whose file has no description is invalid.
        assertFalse(view.isValid());

        // Typing a description updates the AddMediaData in the list handed to the change action,
        // so the text stays with its file.
        description(view).setText("Kitchen at noon");
        assertTrue(view.isValid());
        assertEquals("Kitchen at noon", ((AddMediaData) changed[0].get(0)).getDescription());
        view.save();

        // A fresh widget restores the saved draft; idling lets its list bind, so the description
        // field can be read back.
        UploadWithTextMediaView reopened = showCustomUpload();
        reopened.restore();
        ShadowLooper.idleMainLooper();
        assertEquals("Kitchen at noon", description(reopened).getText().toString());
        assertTrue(reopened.isValid());
    }

    @Test
    public void recorderIsAskedWithTheQuestionAndItsRequestCode() throws Exception {
        File file = FileUtils.createAudioFile(mActivity);
        AudioRecorder.with(mActivity).setFilePath(file.getPath()).setRequestCode(BaseResponseFragment.REQUEST_AUDIO_RECORD).setSource(AudioSource.MIC)
                .setChannel(AudioChannel.STEREO).setSampleRate(AudioSampleRate.HZ_48000)
                .setQuestionText("<b>Say hello</b>").record();
        // The question text is toasted with its HTML tags removed, and the recorder is started for
        // result with REQUEST_AUDIO_RECORD.
        assertEquals("Say hello", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult asked = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(BaseResponseFragment.REQUEST_AUDIO_RECORD, asked.requestCode);

        // The recorder activity built from that intent sets RESULT_OK during setup.
        Activity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, asked.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
    }

    @Test
    public void screenRecordingAfterConsentIsTheAnswer() throws Exception {
        ScreenRecorderQuestionView view = inflate(R.layout.view_inflate_question_video_recorder);
        view.setIsRequired(true);
        view.initScreenRecorder();
        Object[] consentAsked = new Object[1];
        List<?>[] recorded = new List<?>[1];
        view.setOnCreateScreenCaptureIntent(manager -> consentAsked[0] = manager);
        view.setOnScreenRecorded((questionId, files) -> recorded[0] = files);
        // The first click asks for screen-capture consent, handing over a MediaProjectionManager,
        // and the answer stays invalid.
        view.findViewById(R.id.rootView).performClick();
        assertTrue(consentAsked[0] instanceof MediaProjectionManager);
        assertFalse(view.isValid());

        // After an OK consent result, the next click hands on one recorded video, which makes the
        // answer valid.
        view.onActivityResult(BaseResponseFragment.REQUEST_SCREEN_RECORD, Activity.RESULT_OK, new Intent());
        view.findViewById(R.id.rootView).performClick();
        AddMediaData video = (AddMediaData) recorded[0].get(0);
        assertEquals(MediaType.VIDEO, video.getMediaType());
        assertTrue(view.isValid());
    }

    private UploadWithTextMediaView showCustomUpload() {
        UploadWithTextMediaView view = inflate(R.layout.view_inflate_custom_upload_media);
        view.setQuestionId(69);
        view.setIsRequired(true);
        view.initAdapter(2, 1, 90);
        // Set as the content view so the RecyclerView is laid out and binds rows for the added
        // files.
        mActivity.setContentView(view);
        return view;
    }

    private EditText description(UploadMediaView view) {
        // Idles so the list binds, then reads the first row's description field; at least one file
        // must have been added.
        ShadowLooper.idleMainLooper();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        return list.getChildAt(0).findViewById(R.id.etDescription);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V inflate(int layout) {
        // Inflated without a parent, so the view is attached only where the caller adds it.
        return (V) LayoutInflater.from(mActivity).inflate(layout, null);
    }
}

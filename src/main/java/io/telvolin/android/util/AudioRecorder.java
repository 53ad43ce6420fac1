/*
 * Wraps an AndroidAudioRecorder builder made for the activity given to with(). Each setter passes
 * its value to that builder and returns this, so the calls chain, and record() launches the
 * recorder. Only the question text is kept here; it is shown as a long toast just before the
 * recorder opens.
 */
package io.telvolin.android.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

/**
 * Records an audio answer into a file with AndroidAudioRecorder, showing the question being
 * answered as the recorder opens. The answer comes back to the activity's onActivityResult under
 * the request code.
 */
public final class AudioRecorder {

    private final Activity mActivity;
    private final AndroidAudioRecorder mRecorder;
    /**
     * Null until setQuestionText is called; record() checks it each time.
     */
    @Nullable
    private String mQuestionText;

    private AudioRecorder(@NonNull Activity activity) {
        mActivity = activity;
        // The builder is made once per AudioRecorder, so every setter configures the same
        // recording.
        mRecorder = AndroidAudioRecorder.with(activity);
    }

    @NonNull
    public static AudioRecorder with(@NonNull Activity activity) {
        return new AudioRecorder(activity);
    }

    public AudioRecorder setFilePath(@NonNull String filePath) {
        mRecorder.setFilePath(filePath);
        return this;
    }

    public AudioRecorder setColor(int color) {
        mRecorder.setColor(color);
        return this;
    }

    public AudioRecorder setRequestCode(int requestCode) {
        mRecorder.setRequestCode(requestCode);
        return this;
    }

    public AudioRecorder setSource(@NonNull AudioSource source) {
        mRecorder.setSource(source);
        return this;
    }

    public AudioRecorder setChannel(@NonNull AudioChannel channel) {
        mRecorder.setChannel(channel);
        return this;
    }

    public AudioRecorder setSampleRate(@NonNull AudioSampleRate sampleRate) {
        mRecorder.setSampleRate(sampleRate);
        return this;
    }

    public AudioRecorder setAutoStart(boolean autoStart) {
        mRecorder.setAutoStart(autoStart);
        return this;
    }

    public AudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        mRecorder.setKeepDisplayOn(keepDisplayOn);
        return this;
    }

    /**
     * The question (it may hold HTML); none shows nothing.
     */
    public AudioRecorder setQuestionText(@Nullable String questionText) {
        mQuestionText = questionText;
        return this;
    }

    public void record() {
        // TextUtils.isEmpty is true for both null and "", so neither shows a toast.
        if (!TextUtils.isEmpty(mQuestionText)) {
            // Html.fromHtml turns any tags in the question into styled text, so the toast shows
            // the formatting rather than the markup.
            Toast.makeText(mActivity, Html.fromHtml(mQuestionText), Toast.LENGTH_LONG).show();
        }
        // The toast is queued before the recorder is launched, so it appears as the recorder
        // opens.
        mRecorder.record();
    }
}

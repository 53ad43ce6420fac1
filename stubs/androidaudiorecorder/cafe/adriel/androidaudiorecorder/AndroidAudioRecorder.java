package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

/**
 * Stand-in for AndroidAudioRecorder's builder (the library is not served): the calls the app makes.
 * record() starts AudioRecorderActivity, the stand-in recorder, for a result under the request
 * code. The stand-in records at once with no screen of its own and from the one source there is,
 * so the screen's settings (colour, auto start, keeping the display on) and the source change
 * nothing.
 */
public class AndroidAudioRecorder {

    static final String EXTRA_FILE_PATH = "filePath";
    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_SAMPLE_RATE = "sampleRate";

    private final Activity mActivity;
    private final Intent mIntent;
    private int mRequestCode;

    private AndroidAudioRecorder(@NonNull Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, AudioRecorderActivity.class);
    }

    @NonNull
    public static AndroidAudioRecorder with(@NonNull Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setFilePath(@NonNull String filePath) {
        mIntent.putExtra(EXTRA_FILE_PATH, filePath);
        return this;
    }

    public AndroidAudioRecorder setColor(int color) {
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(@NonNull AudioSource source) {
        return this;
    }

    public AndroidAudioRecorder setChannel(@NonNull AudioChannel channel) {
        mIntent.putExtra(EXTRA_CHANNEL, channel);
        return this;
    }

    public AndroidAudioRecorder setSampleRate(@NonNull AudioSampleRate sampleRate) {
        mIntent.putExtra(EXTRA_SAMPLE_RATE, sampleRate);
        return this;
    }

    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        return this;
    }

    public void record() {
        mActivity.startActivityForResult(mIntent, mRequestCode);
    }
}

package io.telvolin.stubs.screenrecorder;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import io.telvolin.stubs.camera.Mp4Writer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the device's screen recording (a MediaProjection feeding a video encoder, not to be
 * had here): once the member has consented to the screen capture, it "records" from its creation
 * until stop(), which writes the recording to the asked file as an MP4 as long as that time (a
 * frame a second, at least one; Mp4Writer).
 */
public class ScreenRecorder {

    private final File mOutput;
    private final long mStartedAt;

    /**
     * Starts recording into the file.
     */
    public ScreenRecorder(@NonNull File output) {
        mOutput = output;
        mStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Ends the recording.
     *
     * @return the recorded file
     */
    @NonNull
    public File stop() throws IOException {
        int seconds = (int) Math.max(1, (SystemClock.elapsedRealtime() - mStartedAt) / 1000);
        try (OutputStream out = new FileOutputStream(mOutput)) {
            Mp4Writer.write(out, seconds);
        }
        return mOutput;
    }
}

package io.telvolin.stubs.screenrecorder;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the device's screen recording (a MediaProjection feeding a video encoder, not to be
 * had here): once the member has consented to the screen capture, it "records" from its creation
 * until stop(), which writes a small plain file of the asked name in the recording's place (no
 * code here reads a video's content).
 */
public class ScreenRecorder {

    private final File mOutput;

    /**
     * Starts recording into the file.
     */
    public ScreenRecorder(@NonNull File output) {
        mOutput = output;
    }

    /**
     * Ends the recording.
     *
     * @return the recorded file
     */
    @NonNull
    public File stop() throws IOException {
        try (OutputStream out = new FileOutputStream(mOutput)) {
            out.write("screen recording\n".getBytes(StandardCharsets.US_ASCII));
        }
        return mOutput;
    }
}

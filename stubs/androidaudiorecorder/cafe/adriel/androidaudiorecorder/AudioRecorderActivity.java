package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.os.Bundle;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for AndroidAudioRecorder's recording screen, that is for the device's microphone (not
 * to be had here): it "records" a second of silence at the asked sample rate and channels, writes
 * it as a 16-bit PCM WAV file (the library's format) to the asked path, and returns RESULT_OK (or
 * RESULT_CANCELED when it can't write there).
 */
public class AudioRecorderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rate = ((AudioSampleRate) getIntent()
                .getSerializableExtra(AndroidAudioRecorder.EXTRA_SAMPLE_RATE)).getSampleRate();
        int channels = ((AudioChannel) getIntent()
                .getSerializableExtra(AndroidAudioRecorder.EXTRA_CHANNEL)).getChannelCount();
        int bytesPerFrame = channels * 2;
        int dataSize = rate * bytesPerFrame;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(rate).putInt(rate * bytesPerFrame)
                .putShort((short) bytesPerFrame).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        String path = getIntent().getStringExtra(AndroidAudioRecorder.EXTRA_FILE_PATH);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
            setResult(RESULT_OK);
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

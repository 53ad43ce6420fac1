package io.telvolin.stubs.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the device's camera (a device, not to be had here): it answers an
 * ACTION_IMAGE_CAPTURE intent by "taking" a 640x480 picture - a sky over a green field with a sun
 * - and writing it as a JPEG to the intent's EXTRA_OUTPUT Uri, and an ACTION_VIDEO_CAPTURE intent
 * by writing a small plain file in the video's place (no code here reads a video's content) to
 * EXTRA_OUTPUT; then it returns RESULT_OK (or RESULT_CANCELED when it can't write there).
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (MediaStore.ACTION_VIDEO_CAPTURE.equals(getIntent().getAction())) {
                out.write("camera video\n".getBytes(StandardCharsets.US_ASCII));
            } else {
                takePicture().compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK);
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap takePicture() {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(135, 190, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(70, 150, 60));
        canvas.drawRect(0, 320, 640, 480, paint);
        paint.setColor(Color.rgb(250, 210, 60));
        canvas.drawCircle(480, 120, 60, paint);
        return picture;
    }
}

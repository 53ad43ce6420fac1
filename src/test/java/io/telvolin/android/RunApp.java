package io.telvolin.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.telvolin.android.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the server stand-in on this machine, points the app at it, starts the
 * launcher and follows the screens it opens, then saves the screen it reaches to
 * target/screens/. Run by the README's start command, not by the normal test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp extends AppTest {

    @Test
    public void main() throws Exception {
        android.app.Activity activity = start(SplashActivity.class, new Intent());
        idleFor(1000);
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; idleFor(1000)) {
            activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + activity.getClass().getSimpleName() + "; screen saved to " + file);
    }
}

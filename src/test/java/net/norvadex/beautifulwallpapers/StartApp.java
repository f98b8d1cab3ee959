/*
 * Starts the launcher activity, lets it settle, and writes what the screen shows to
 * target/screen.png. The fixed qualifiers give 360×640 dp at xhdpi, which is a 720×1280 pixel
 * bitmap.
 */
package net.norvadex.beautifulwallpapers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite): the launcher activity in its host,
 * Robolectric, against the server stand-in on 127.0.0.1; what the screen then shows is left in
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in: " + server.configUrl());
        MainActivity activity = launch().get();
        // Sixty rounds of idling the looper with a 50 ms sleep give background loading about three
        // seconds to post its results to the main thread.
        for (int i = 0; i < 60; i++) {
            idle();
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        // Dialogs have their own windows and are not part of the activity's decor view. Each one
        // that is still showing is drawn separately, centred over the screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws. PNG is lossless, so the quality value of 100 is ignored.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}

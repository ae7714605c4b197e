package com.health.patient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The program's start, as the host does it: `mvn -q test -Dtest=StartApp`. Starts the backend stand-in where the
 * app's setting points, launches the manifest's launcher, prints the texts of the screen it ends on and writes
 * target/screenshots/start.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The backend must be listening before launch, because the start chain sends its first
        // requests as soon as the launcher activity comes up.
        BackendServer backend = AppScreens.startBackend();
        Activity screen = AppScreens.launch();
        // 100 rounds of 20 ms give the screen about two seconds to get its answers; an answer that
        // arrives later is missing from the printed texts and the screenshot.
        for (int i = 0; i < 100; i++) {
            // Lets the answers of the screen's requests arrive on the main looper.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppScreens.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        // Exact 480x800 specs make the laid-out view the same size as the bitmap it is drawn into
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // mkdirs creates target/screenshots on the first run; FileOutputStream fails if the folder
        // does not exist.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // The backend is stopped only on this path, so a step above that throws leaves it running.
        backend.stop();
    }
}

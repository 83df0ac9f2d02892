/*
 * Renders the launched home activity's whole decor view into an ARGB bitmap the size of the window
 * and writes it as a PNG, printing the size and path. The fixed qualifiers set a 360x640 dp screen
 * at xhdpi, so each run lays the window out at the same size.
 */
package com.zalmera.emojibackground;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalmera.emojibackground.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher does, under Robolectric, and saves its first screen as
 * target/start/home.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the window must already be laid out by
        // setup().
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File file = new File("target/start/home.png");
        // The directory is relative to the working directory; an existing one is fine, as the
        // result of mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + " (" + screen.getWidth() + "x"
                + screen.getHeight() + "), saved " + file.getAbsolutePath());
    }
}

/*
 * Runs the app from its launcher to the main screen without asserting anything. It waits for the
 * splash to hand over to MainActivity and for the goods list to fill, then prints every shown text
 * as an indented tree and writes the whole screen to target/start.png.
 */
package com.btr.tyc;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.btr.tyc.Activity.StartUpActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not one of the tests: starts the stand-in shop server, lets the
 * launcher run through to MainActivity, prints what the screen shows and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        StartUpActivity splash = open(StartUpActivity.class, null);
        // Two seconds of looper time are idled so the splash can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        until(splash::isFinishing);
        MainActivity main = next(splash);
        View screen = main.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView goods = main.findViewById(R.id.rv_3);
        // More than one item in rv_3 is taken as the goods reply having arrived.
        until(() -> goods.getAdapter().getItemCount() > 1);
        // Let the pictures arrive from the server too.
        long end = System.currentTimeMillis() + 3000;
        // Real time passes here, not only looper time: each pass idles 100 ms of looper time and
        // sleeps 50 ms so work on other threads can post back.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        print(screen, "");
        // The qualifiers give a 360x640dp screen at xhdpi, two pixels per dp; the bitmap takes the
        // decor's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The screen is drawn in target/start.png");
    }

    private static void print(View view, String indent) {
        // Views not shown are skipped with all their children; each level adds one space of
        // indent, and empty texts are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}

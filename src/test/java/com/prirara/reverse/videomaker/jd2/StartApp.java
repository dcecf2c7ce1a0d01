/*
 * Renders the launcher activity with Robolectric's native graphics: after setup and layout it
 * walks the view tree depth first to print the visible texts, then draws the decor view into a
 * bitmap of the window's size and writes that as a PNG.
 */
package com.prirara.reverse.videomaker.jd2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start, not a test: launches the app's launcher activity against the sample
 * catalogue, prints the texts it shows and saves the window as target/MainActivity.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws IOException {
        View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // A bitmap can't be created with a width of 0, so the test holds here until layout has
        // given the window a real width.
        waitFor(() -> window.getWidth() > 0);
        printTexts(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/MainActivity.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/MainActivity.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, so a text inside a hidden group is skipped, even
        // though the walk still goes down into that group.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

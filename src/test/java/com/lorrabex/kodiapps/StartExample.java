package com.lorrabex.kodiapps;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.kodiapps.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part (creates the manifest's PicassoProvider), starts MainActivity,
 * with the extra "k" from the system property k when given, prints the texts the screen shows and
 * writes a picture of the window to target/start[-k].png.
 * Run: mvn -B test -Dtest=StartExample [-Dk=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lorrabex.kodiapps.com.squareup.picasso");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        String k = System.getProperty("k");
        if (k != null && !k.isEmpty()) {
            intent.putExtra("k", Integer.parseInt(k));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Picasso decodes the catalogue images on its own threads, then its dispatcher hands the
        // finished loads to the main looper after a 200 ms delay; Robolectric's clock only moves
        // when the main looper is idled for a time, so each wait advances it.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen " + (k == null || k.isEmpty() ? "home" : "k=" + k) + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start" + (k == null || k.isEmpty() ? "" : "-" + k) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

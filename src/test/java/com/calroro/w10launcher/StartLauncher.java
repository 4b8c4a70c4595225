/*
 * A single Robolectric test renders one app screen and saves it as a PNG. It starts the content
 * server, then installs the sample app before the activity is created, so the launcher finds the
 * app when it first loads. The activity is then set up and settled, measured if it has no size
 * yet, drawn into a bitmap and written to the output file. The system properties start.activity
 * and start.png choose the screen and the output path.
 */
package com.calroro.w10launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the normal test run): starts the stand-in content server, installs
 * one sample app, runs the activity named by -Dstart.activity (default MainActivity) and draws its
 * window into target/screen.png (or -Dstart.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    private static final String SAMPLE_PKG = "com.example.sample";

    @Test
    public void start() throws Exception {
        server.ContentServer.startOnce();
        Context context = RuntimeEnvironment.getApplication();

        SampleApps.install(context, SAMPLE_PKG, "Sample App");

        // The launcher itself
        String name = System.getProperty("start.activity", "com.calroro.w10launcher.activity.MainActivity");
        // The gesture screens sit behind the settings screen's pro check, so they start from there.
        if (name.contains(".activity.gesture.") && !com.calroro.w10launcher.activity.MainActivity.isProVersion) {
            System.out.println("StartLauncher: " + name + " is a pro feature; starting the settings screen that offers it");
            name = "com.calroro.w10launcher.activity.LauncherSettingsActivity";
        }
        // A class name that isn't an Activity makes asSubclass throw ClassCastException, so the
        // test fails.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(context, type);
        // The setup call drives the activity through create, start and resume and makes its window
        // visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        SampleApps.settle();

        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out is given 1080 by 1920 pixels, which is the configured
        // 360 by 640 dp at xxhdpi (three pixels per dp).
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        // The createBitmap call throws for a zero width or height, which the sizing above avoids.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; if the target folder doesn't
        // exist, FileOutputStream throws FileNotFoundException.
        File out = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartLauncher: " + name + " drawn " + decor.getWidth() + "x" + decor.getHeight() + " into " + out.getAbsolutePath());
    }
}

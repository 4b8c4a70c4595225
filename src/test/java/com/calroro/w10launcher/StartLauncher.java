package com.calroro.w10launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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

        // One launchable app, seen by PackageManager and by LauncherApps
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = SAMPLE_PKG;
        app.nonLocalizedLabel = "Sample App";
        ActivityInfo main = new ActivityInfo();
        main.packageName = SAMPLE_PKG;
        main.name = SAMPLE_PKG + ".MainActivity";
        main.applicationInfo = app;
        main.nonLocalizedLabel = "Sample App";
        main.exported = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = SAMPLE_PKG;
        pkg.applicationInfo = app;
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(pkg);
        ComponentName component = new ComponentName(SAMPLE_PKG, main.name);
        packages.addActivityIfNotPresent(component);
        packages.addOrUpdateActivity(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        main, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), info);
        shadowOf(launcherApps).addEnabledPackage(Process.myUserHandle(), SAMPLE_PKG);
        shadowOf(launcherApps).addApplicationInfo(Process.myUserHandle(), SAMPLE_PKG, app);

        // The launcher itself
        String name = System.getProperty("start.activity", "com.calroro.w10launcher.activity.MainActivity");
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClass(context, type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        // About 2 s of main looper time; background executors are real threads (PAUSED looper mode)
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartLauncher: " + name + " drawn " + decor.getWidth() + "x" + decor.getHeight() + " into " + out.getAbsolutePath());
    }
}

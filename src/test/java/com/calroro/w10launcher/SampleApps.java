/*
 * Test helpers that make sample apps visible to the launcher under Robolectric and let the app's
 * asynchronous work finish. The install method registers an app with the shadow package manager
 * and the shadow LauncherApps, so both kinds of lookup find it. The installWidget method builds on
 * install and also registers a widget provider with the shadow widget manager. The settle methods
 * alternate main looper time with real sleeps, so work that background threads post back to the
 * main thread still runs.
 */
package com.calroro.w10launcher;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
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
import android.os.Looper;
import android.os.Process;

import java.time.Duration;

import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Installs launchable sample apps in Robolectric's package manager and LauncherApps, and lets posted work run. */
public final class SampleApps {
    private SampleApps() {
    }

    /** The sample app pkg (installed first) with an app widget provider named widgetClass, known to the widget manager. */
    public static AppWidgetProviderInfo installWidget(Context context, String pkg, String label, String widgetClass) throws Exception {
        install(context, pkg, label);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(pkg, widgetClass);
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = pkg;
        info.providerInfo.name = widgetClass;
        // The getApplicationInfo call only succeeds because install above has put the package into
        // the package manager; without it, NameNotFoundException leaves this method.
        info.providerInfo.applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 0);
        shadowOf(AppWidgetManager.getInstance(context)).addInstalledProvider(info);
        return info;
    }

    /** One app with a MAIN/LAUNCHER activity named pkg + ".MainActivity", seen by both services. */
    public static void install(Context context, String pkg, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        ActivityInfo main = new ActivityInfo();
        main.packageName = pkg;
        main.name = pkg + ".MainActivity";
        main.applicationInfo = app;
        main.nonLocalizedLabel = label;
        main.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(info);
        ComponentName component = new ComponentName(pkg, main.name);
        // The component is added first, then addOrUpdateActivity stores main's label, exported
        // flag and application info for it.
        packages.addActivityIfNotPresent(component);
        packages.addOrUpdateActivity(main);
        // The MAIN action with the LAUNCHER category is what makes queries for launchable
        // activities return this one.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(component, filter);
        // The LauncherActivityInfo is built by reflection through its constructor taking a Context
        // and a LauncherActivityInfoInternal; the IncrementalStatesInfo marks the app as not
        // loading, with progress 1.
        LauncherActivityInfo activity = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        main, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
        // The activity, the enabled package and the application info are each registered for the
        // current user, so lookups through LauncherApps find the app.
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), activity);
        shadowOf(launcherApps).addEnabledPackage(Process.myUserHandle(), pkg);
        shadowOf(launcherApps).addApplicationInfo(Process.myUserHandle(), pkg, app);
    }

    /** Lets posted and background work run until done holds, for at most ten seconds. */
    public static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus a 50 ms real sleep give about ten seconds.
        // The loop stops early once done holds, and it ends without failing if done never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // A last idle runs any main-thread tasks that are already due, including those posted
        // during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** About two seconds of main looper time, with the background threads' work in between. */
    public static void settle() throws InterruptedException {
        // Twenty rounds give 2000 ms of looper time, plus about one second of real sleep for the
        // background threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Shows a splash screen with a Lottie animation, lays the window out edge to edge, and posts a
 * delayed task on a main-looper handler once the splash delay has passed. A new intent calls
 * scheduleLaunch, which saves any "screen" extra to settings and posts a second delayed task after
 * forwardDelay. The lifecycle callbacks set the stopped and attached flags, and these gate
 * scheduling. When scheduling is blocked but the activity is not finishing, pendingLaunch makes
 * onStart retry with no delay. onDestroy clears the handler's queue so no posted task runs after
 * teardown.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.protheme.launcher.winx2.launcher.R;

import unnamed.ClickListener;
import unnamed.DelayedRunnable;
import unnamed.InsetsListener;
import unnamed.ErrorLog;
import unnamed.ActivityThemer;
import unnamed.LauncherUtils;
import unnamed.PermissionUtils;
import unnamed.SettingsStore;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Both delays are milliseconds passed to postDelayed; as shorts they cannot exceed 32767.
     */
    public short forwardDelay = 1500;
    public short splashDelay = 2500;
    public Handler handler;
    public DelayedRunnable launchRunnable;
    public DelayedRunnable forwardRunnable;
    public Intent launchIntent = null;

    /**
     * Volatile flags read by canProceed; stopped follows onStart/onStop/onDestroy, attached
     * follows window attach and detach.
     */
    public volatile boolean stopped = false;
    public volatile boolean attached = true;
    /**
     * Set only when a launch is refused while the activity is not finishing or destroyed; onStart
     * consumes it once.
     */
    public boolean pendingLaunch = false;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * True only while started, attached to its window, and neither finishing nor destroyed.
     */
    public final boolean canProceed() {
        return !stopped && !isFinishing() && !isDestroyed() && attached;
    }

    public final void scheduleLaunch() {
        // Defer until the activity is visible again, unless it is going away
        if (!canProceed()) {
            if (!isFinishing() && !isDestroyed()) {
                pendingLaunch = true;
            }
            return;
        }

        // launchIntent is non-null here because onCreate and onNewIntent assign it before any
        // call. For example, an extra screen="x" is written under the "screen" key before the task
        // is posted.
        if (launchIntent.hasExtra("screen")) {
            String screen = launchIntent.getStringExtra("screen");
            if (screen != null) {
                SharedPreferences prefs = SettingsStore.getPreferences(this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("screen", screen);
                // apply commits to memory at once and writes to disk in the background.
                editor.apply();
            }
        }

        forwardRunnable = new DelayedRunnable(this, (byte) 1);
        handler.postDelayed(forwardRunnable, forwardDelay);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemer.apply(this);

        String str = "isAppLoadingFirstTime";
        String tag = "SplashActivity";

        setContentView(R.layout.splash_screen);

        handler = new Handler(Looper.getMainLooper());

        Window window = getWindow();
        int intVer = Build.VERSION.SDK_INT;

        // API 35 and above disable decor fitting and navigation bar contrast, then hand insets to
        // an InsetsListener on the content view.
        if (intVer >= 35) {
            PermissionUtils.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarContrastEnforced(false);
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new InsetsListener((byte) 1));
        } else {
            // Older APIs get the same layout through window flags and system UI visibility flags;
            // failures are logged rather than aborting onCreate.
            android.view.Window legacyWindow = getWindow();
            legacyWindow.setFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                legacyWindow.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {
                ErrorLog.logError(tag, e);
            }
            try {
                legacyWindow.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {
                ErrorLog.logError(tag, e);
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The first launch keeps the splash on screen longer
        SharedPreferences prefs = LauncherUtils.getPrefs(getApplicationContext());
        // The default of true treats a missing key as a first launch, giving 3500 ms instead of
        // 2500 ms.
        if (prefs.getBoolean(str, true)) {
            splashDelay = 3500;
        } else {
            splashDelay = 2500;
        }

        LottieAnimationView lottieView = findViewById(R.id.lottie_animation);
        lottieView.setOnClickListener(new ClickListener(lottieView, (byte) 9));

        launchIntent = getIntent();

        launchRunnable = new DelayedRunnable(this, (byte) 0);
        handler.postDelayed(launchRunnable, splashDelay);
    }

    @Override
    public final void onDestroy() {
        stopped = true;
        attached = false;
        try {
            if (handler != null) {
                if (launchRunnable != null) {
                    handler.removeCallbacks(launchRunnable);
                }
                if (forwardRunnable != null) {
                    handler.removeCallbacks(forwardRunnable);
                }
                // A null token removes every remaining callback and message on this handler, not
                // just the two runnables.
                handler.removeCallbacksAndMessages(null);
            }
            View lottieView = findViewById(R.id.lottie_animation);
            if (lottieView != null) {
                lottieView.getHandler().removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            Log.e("SplashActivity", "Error removing callbacks", e);
        }
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchIntent = intent;
        scheduleLaunch();
    }

    @Override
    public final void onStart() {
        super.onStart();
        stopped = false;
        if (pendingLaunch) {
            pendingLaunch = false;
            // forwardDelay drops to 0 only for this call, so the deferred post runs at once; for
            // example, 1500 becomes 0 and is then restored to 1500. If canProceed is still false,
            // for example while detached, scheduleLaunch sets pendingLaunch again.
            short savedDelay = forwardDelay;
            forwardDelay = 0;
            scheduleLaunch();
            forwardDelay = savedDelay;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Set after super so scheduleLaunch defers until the next onStart.
        stopped = true;
    }

    public static final int INITIAL_STATE;
}

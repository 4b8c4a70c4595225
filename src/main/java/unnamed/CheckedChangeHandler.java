/*
 * Handles a toggle flip in one of two ways, chosen by the type byte. Type 0 treats the target as
 * the launcher settings screen and stores a blur preference. Any other value treats it as the 3D
 * wallpaper view, stores its custom-settings flag and reloads the current model. The target must
 * be of the matching class, or the cast fails. Each preference write uses apply, so it is saved
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import desktop.CustomViews.ThreeDWallpaperView;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final byte type;
    public final KeyEvent.Callback target;

    public CheckedChangeHandler(KeyEvent.Callback callback, byte type) {
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.type) {
            case 0:
                LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) this.target;
                int flags = LauncherSettingsActivity.NO_FLAGS;
                // Read before the preference is written, so the code can tell when blur goes from
                // off to on.
                boolean isBlurEnabled = Preconditions.isBlurBehindEnabled(launcherSettingsActivity.activity);
                ToggleButton liveBlurToggle = launcherSettingsActivity.liveBlurToggle;
                LauncherSettingsActivity activityContext = launcherSettingsActivity.activity;
                // The live-blur toggle sets liveBlurEnabled; any other button sharing this
                // listener sets staticBlurEnabled.
                if (compoundButton == liveBlurToggle) {
                    Preconditions.getPrefs(activityContext).edit().putBoolean(
                            "liveBlurEnabled", checked).apply();
                } else {
                    Preconditions.getPrefs(activityContext).edit().putBoolean(
                            "staticBlurEnabled", checked).apply();
                }
                // The start menu alpha is reset only on the off-to-on transition. For a
                // nine-character startmenu_color, it takes the two characters after the first one,
                // e.g. "#80112233" yields "80". Any other length, or null, falls back to "77".
                if (!isBlurEnabled && Preconditions.isBlurBehindEnabled(launcherSettingsActivity.activity)) {
                    String blur = launcherSettingsActivity.prefs.getString("startmenu_color", "");
                    if (blur != null) {
                        if (blur.length() == 9) {
                            String alpha = blur.substring(1).substring(0, 2);

                            Preconditions.setStartMenuAlpha(launcherSettingsActivity.activity, alpha);
                        } else {
                            Preconditions.setStartMenuAlpha(launcherSettingsActivity.activity, "77");
                        }
                    } else {
                        Preconditions.setStartMenuAlpha(launcherSettingsActivity.activity, "77");
                    }
                }
                // Set on every flip, whichever toggle fired and whether or not the alpha changed.
                launcherSettingsActivity.blurChanged = true;
                return;
            default:
                ThreeDWallpaperView view = (ThreeDWallpaperView) this.target;
                int i = ThreeDWallpaperView.INITIAL_STATE;
                Context context = view.getContext();
                if (context != null) {
                    Preconditions.getPrefs(context).edit().putBoolean(
                            "threed_custom_settings_enabled", checked).apply();
                }
                String modelUrl = view.currentModelUrl;
                // Without a loaded model there is nothing to redraw. Otherwise setModel runs again
                // with the view's stored parameters and the saved camera distance, which is 0 when
                // the view has no context.
                if (modelUrl != null) {
                    String backgroundUrl = view.currentBackgroundUrl;
                    Context viewContext = view.getContext();
                    view.setModel(modelUrl, backgroundUrl,
                            viewContext != null
                                    ? Preconditions.getPrefs(viewContext.getApplicationContext()).getFloat(
                                            "threed_camera_distance", 0.0f)
                                    : 0.0f,
                            view.currentCssBackground,
                            view.yawRange, view.pitchRange, view.baseYaw,
                            view.basePitch);
                }
                return;
        }
    }
}

/*
 * Looks up each quick-settings tile and its animated icon once, in the constructor, so callers
 * read final fields instead of searching the view tree again. Each field is set exactly once and
 * never reassigned afterwards.
 */
package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The tiles of the control centre's quick settings (layout quick_settings_panel) and the icons
 * whose animation shows a tile's state.
 */
public final class QuickSettingsBinding {
    public final View root;
    public final View brightnessTile;
    public final LottieAnimationView brightnessIcon;
    public final View rotationTile;
    public final View locationTile;
    public final LottieAnimationView locationIcon;
    public final View hotspotTile;
    public final View castTile;
    public final LottieAnimationView wifiIcon;
    public final View bluetoothTile;
    public final LottieAnimationView bluetoothIcon;
    public final View airplaneTile;
    public final LottieAnimationView airplaneIcon;
    public final View mobileDataTile;
    public final LottieAnimationView mobileDataIcon;

    /**
     * root must be the view that holds the qs_ ids; QuickSettingsPanel passes the inflated
     * qs_grid. An id missing under root leaves its field null, and an icon id on a view that is
     * not a LottieAnimationView throws ClassCastException here.
     */
    public QuickSettingsBinding(View root) {
        this.root = root;
        this.brightnessTile = root.findViewById(R.id.qs_brightness_tile);
        this.brightnessIcon = (LottieAnimationView) root.findViewById(R.id.qs_brightness_icon);
        this.rotationTile = root.findViewById(R.id.qs_rotation_tile);
        this.locationTile = root.findViewById(R.id.qs_location_tile);
        this.locationIcon = (LottieAnimationView) root.findViewById(R.id.qs_location_icon);
        this.hotspotTile = root.findViewById(R.id.qs_hotspot_tile);
        this.castTile = root.findViewById(R.id.qs_cast_tile);
        // Wi-Fi has only its icon bound, with no tile field, while rotation, hotspot and cast have
        // tiles but no icon.
        this.wifiIcon = (LottieAnimationView) root.findViewById(R.id.qs_wifi_icon);
        this.bluetoothTile = root.findViewById(R.id.qs_bluetooth_tile);
        this.bluetoothIcon = (LottieAnimationView) root.findViewById(R.id.qs_bluetooth_icon);
        this.airplaneTile = root.findViewById(R.id.qs_airplane_tile);
        this.airplaneIcon = (LottieAnimationView) root.findViewById(R.id.qs_airplane_icon);
        this.mobileDataTile = root.findViewById(R.id.qs_mobile_data_tile);
        this.mobileDataIcon = (LottieAnimationView) root.findViewById(R.id.qs_mobile_data_icon);
    }
}

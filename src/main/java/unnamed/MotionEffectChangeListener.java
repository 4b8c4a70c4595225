package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The motion effect toggle of the personalisation section. The effect follows the device's tilt,
 * so without an accelerometer it cannot be turned on and the toggle goes back off; otherwise the
 * setting is stored and reported to the launcher when the screen closes.
 */
public final class MotionEffectChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LauncherSettingsActivity activity;
    public final CompoundButton toggle;
    public final byte kind;

    public MotionEffectChangeListener(LauncherSettingsActivity activity, CompoundButton toggle, byte kind) {
        this.activity = activity;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Putting the toggle back off below calls this again with the stored value: nothing to do.
        if (isChecked == Preconditions.isMotionEffectEnabled(activity)) {
            return;
        }
        if (isChecked) {
            SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
                ToastUtils.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
                toggle.setChecked(false);
                return;
            }
        }
        LauncherUtils.setMotionEffectEnabled(activity, isChecked);
        activity.motionEffectChanged = true;
    }
}

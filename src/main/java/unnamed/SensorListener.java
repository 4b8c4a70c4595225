package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Sensor listener of DeviceStateMonitor. Kind 0 is the step listener and passes each reading to
 * the StepCounter; kind 1 keeps the latest accelerometer values in DeviceStateMonitor.
 */
public final class SensorListener implements SensorEventListener {
    public static final SensorListener stepListener = new SensorListener((byte) 0);
    public static Context appContext;
    public static boolean stepCounterRegistered;

    public final byte kind;

    public SensorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (kind == 0) {
            StepCounter.INSTANCE.onSensorChanged(event);
            return;
        }
        // A copy, since the platform reuses the event's array.
        DeviceStateMonitor.sensorValues = event.values.clone();
        DeviceStateMonitor.lastSensorTime = System.currentTimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a parallax wallpaper: three layers (back, middle, top) drawn over each other, each shifted
 * with the device tilt by its own factor, so nearer layers move further than the back one.
 */
public class ParallaxView extends View implements SensorEventListener {
    /** Largest shift, in pixels per unit of factor, at full tilt. */
    public static final float MAX_SHIFT_PX = 40.0f;

    public final Bitmap[] layers = new Bitmap[3];
    public final float[] factors = new float[3];
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Current tilt, from -1 to 1 on each axis. */
    public float tiltX;
    public float tiltY;

    public ParallaxView(Context context) {
        super(context);
    }

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the three layers (any may be null) and their factors, and redraws. */
    public void setLayers(Bitmap back, Bitmap middle, Bitmap top, float backFactor, float middleFactor, float topFactor) {
        layers[0] = back;
        layers[1] = middle;
        layers[2] = top;
        factors[0] = backFactor;
        factors[1] = middleFactor;
        factors[2] = topFactor;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Gravity along x and y, scaled to -1..1; the new reading is smoothed into the old one.
        float x = Math.max(-1.0f, Math.min(1.0f, event.values[0] / SensorManager.GRAVITY_EARTH));
        float y = Math.max(-1.0f, Math.min(1.0f, event.values[1] / SensorManager.GRAVITY_EARTH));
        tiltX += (x - tiltX) * 0.2f;
        tiltY += (y - tiltY) * 0.2f;
        invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < layers.length; i++) {
            Bitmap layer = layers[i];
            if (layer == null) {
                continue;
            }
            float dx = -tiltX * factors[i] * MAX_SHIFT_PX;
            float dy = tiltY * factors[i] * MAX_SHIFT_PX;
            // Each layer is centred on the view, then shifted by the tilt.
            float left = (width - layer.getWidth()) / 2.0f + dx;
            float top = (height - layer.getHeight()) / 2.0f + dy;
            canvas.drawBitmap(layer, left, top, paint);
        }
    }
}

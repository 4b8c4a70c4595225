/*
 * Tracks the day's step count from the default sensor of type 19, whose first value the code
 * treats as a running total. One listener instance holds static state shared across threads. start
 * registers or unregisters that listener, depending on whether pedometer widgets exist and whether
 * permission is granted. Each reading either subtracts a stored baseline to get today's count, or
 * it stores away the previous day and sets a new baseline. Writes to storage are throttled, and
 * widget updates are sent at most once a second.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StepCounter implements SensorEventListener {
    public static final StepCounter INSTANCE = new StepCounter();

    /**
     * This is the epoch day that todaySteps belongs to, and it stays -1 until the first reading;
     * persistSteps writes nothing while it is negative.
     */
    public static volatile long baselineDay = -1L;
    public static volatile int todaySteps;
    public static SharedPreferences prefs;
    public static long lastSaveMs;
    /**
     * Set when the count in memory is newer than the stored one.
     */
    public static boolean dirty;
    public static volatile boolean registered;
    /**
     * A report is queued only when this flips from false to true, so no new report is queued while
     * an earlier one still holds it.
     */
    public static final AtomicBoolean reportPending = new AtomicBoolean(false);
    public static volatile int lastReportedSteps = -1;
    public static volatile long lastReportMs;
    /**
     * Holds the widgets found by start; when the list is empty, no reports are sent and the sensor
     * stays unregistered.
     */
    public static volatile List storedSteps = java.util.Collections.emptyList();

    public static boolean isActivityRecognitionGranted(Context context) {
        // Versions below API 29 need no runtime permission for this, and 0 is the granted result.
        return Build.VERSION.SDK_INT < 29
                || BlendUtil.checkPermission(context, "android.permission.ACTIVITY_RECOGNITION") == 0;
    }

    public static void persistSteps(boolean force) {
        SharedPreferences sp = prefs;
        if (sp != null && dirty && baselineDay >= 0L) {
            long now = SystemClock.elapsedRealtime();
            // Throttle writes to once a minute unless forced.
            if (force || now - lastSaveMs >= 60_000L) {
                lastSaveMs = now;
                dirty = false;

                // The count is written only when the stored baseline day still matches the day in
                // memory, so it never lands under another day's baseline; commit() writes
                // synchronously.
                if (sp.getLong("steps_baseline_day", -1L) == baselineDay) {
                    try {
                        sp.edit()
                            .putInt("steps_today", todaySteps)
                            .commit();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    public static int getTodaySteps() {
        long today = LocalDate.now().toEpochDay();
        // Returns the count in memory when it is for today, then the stored count when that is for
        // today, and 0 otherwise, for example after midnight before any reading.
        if (baselineDay == today) return todaySteps;
        SharedPreferences sp = prefs;
        return (sp != null && sp.getLong("steps_baseline_day", -1L) == today) ? sp.getInt("steps_today", 0) : 0;
    }

    public final void start(Context context) {
        // The widget lookup runs outside the lock; only the preferences, the widget list and the
        // registration choice are made under it.
        List stored = WidgetRegistry.findWidgets(context, "pedometer", "steps");
        synchronized (this) {
            prefs = CryptoMode.openPreferences(context);
            storedSteps = stored;
            if (!stored.isEmpty() && isActivityRecognitionGranted(context)) {
                INSTANCE.registerSensor(context);
            } else {
                INSTANCE.unregisterSensor(context);
            }
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        SharedPreferences sp = prefs;
        if (sp != null) {
            Float value = ArrayUtil.firstOrNull(event.values);
            if (value != null) {
                int total = (int) value.floatValue();
                long today = LocalDate.now().toEpochDay();
                long savedBaselineDay = sp.getLong("steps_baseline_day", -1L);
                // The count in memory is used only when its day matches the stored day; otherwise
                // the stored count is read.
                int prevToday = baselineDay == savedBaselineDay ? todaySteps : sp.getInt("steps_today", 0);
                int baseline = sp.getInt("steps_baseline", 0);
                // This is the usual case: a baseline of 10000 and a total of 10450 give todaySteps
                // 450.
                if (savedBaselineDay == today && total >= baseline) {
                    todaySteps = (total - baseline < 0) ? 0 : (total - baseline);
                    baselineDay = today;
                    dirty = true;
                    persistSteps(false);
                    int displaySteps = getTodaySteps();
                    if (displaySteps != lastReportedSteps) {
                        long now = SystemClock.elapsedRealtime();
                        // Reports are spaced at least a second apart, and lastReportedSteps
                        // changes only when the interval has passed.
                        if (now - lastReportMs >= 1_000L) {
                            lastReportMs = now;
                            lastReportedSteps = displaySteps;
                            Context context;
                            if ((context = AppContextHolder.context) != null
                                && !storedSteps.isEmpty()
                                && reportPending.compareAndSet(false, true)) {
                                BackgroundExecutor.execute(new ContextTask(context, (byte) 9));
                            }
                        }
                    }
                } else {
                    // This branch runs on a new day, when no day is stored yet, or when the total
                    // drops below the baseline, as when the counter resets. The new baseline keeps
                    // the count continuous: with 450 stored and the counter back at 30, the
                    // baseline becomes -420, so a later total of 40 gives 460.
                    SharedPreferences.Editor e = sp.edit();
                    if (savedBaselineDay >= 0L && savedBaselineDay != today) {
                        // The finished day is saved under its own key. With yesterday at 8000 and
                        // a total of 20000, 8000 is stored, the baseline becomes 20000 and today
                        // starts at 0.
                        e.putInt("steps_day_" + savedBaselineDay, prevToday);
                        List<Object> dayKeys = new ArrayList<>();

                        for (String key : sp.getAll().keySet()) {
                            if (kotlin.text.StringsKt.startsWith(key, "steps_day_", false)) {
                                dayKeys.add(key);
                            }
                        }

                        // Drop stored daily counts older than 14 days.
                        List<Object> expiredKeys = new ArrayList<>();

                        for (Object item : dayKeys) {
                            String key = (String) item;
                            Long day = kotlin.text.StringsKt.toLongOrNull(StringUtil.removePrefix(key, "steps_day_"));
                            // Keys whose suffix is not a number count as day 0, so they are
                            // removed along with days older than fourteen.
                            if ((day != null ? day.longValue() : 0L) < today - 14L) {
                                expiredKeys.add(item);
                            }
                        }

                        for (Object item : expiredKeys) {
                            e.remove((String) item);
                        }
                    }

                    // The count carries over only on the same day, as when the counter resets.
                    if (savedBaselineDay != today) {
                        prevToday = 0;
                    }
                    try {
                        e.putLong("steps_baseline_day", today)
                            .putInt("steps_baseline", total - prevToday)
                            .putInt("steps_today", prevToday)
                            .commit();
                    } catch (Throwable ignored) {
                    }

                    // The state in memory mirrors what was just committed, so nothing is left
                    // dirty.
                    todaySteps = prevToday;
                    baselineDay = today;
                    dirty = false;
                    lastSaveMs = SystemClock.elapsedRealtime();
                }
            }
        }

    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void registerSensor(Context context) {
        if (!registered) {
            // If there is no SensorManager or no sensor, registered stays false, and a later start
            // tries again.
            Object systemService = context.getApplicationContext().getSystemService("sensor");
            SensorManager sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(19);
                if (sensor != null) {
                    // Callbacks arrive on SensorThread's handler, not the caller's thread.
                    sensorManager.registerListener(this, sensor,
                        SensorManager.SENSOR_DELAY_NORMAL, SensorThread.handler.getValue());
                    registered = true;
                    return;
                }
            }
        }

    }

    public final void unregisterSensor(Context context) {
        if (!registered) return;
        Object systemService = context.getApplicationContext().getSystemService("sensor");
        SensorManager sensorManager = systemService instanceof SensorManager ? (SensorManager) systemService : null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        registered = false;
        // After unregistering, a BackgroundTask2 is posted to the same sensor thread.
        SensorThread.handler.getValue().post(new BackgroundTask2((byte) 9));
    }
}

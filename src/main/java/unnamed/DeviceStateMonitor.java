/*
 * Keeps one process-wide copy of battery level, charging flag and temperature, and turns the
 * battery receiver, step counter and accelerometer on or off to match what the registered
 * listeners ask for. refreshMonitoring is the only place where registration changes, so edits to
 * listeners have no effect until it runs again. When it first registers the battery receiver, it
 * parses the returned intent at once through updateBatteryState. updateBatteryState posts a task
 * to the main thread only when level or charging actually changed. All state lives in static
 * fields shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DeviceStateMonitor {
   public static Context appContext;
   public static volatile Integer batteryLevel;
   public static volatile Boolean charging;
   public static volatile Double temperature;
   public static volatile float[] sensorValues;
   public static volatile Sample latestSample;
   public static volatile long lastSampleTime;
   public static volatile Integer lastStatus;
   public static volatile long lastSensorTime;
   public static volatile CalendarEvent lastSensorSample;
   public static volatile BillingState billingState;
   public static volatile Boolean useFahrenheit;
   public static volatile long lastUpdateTime;
   public static volatile boolean sampleReady;
   public static boolean receiverRegistered;
   public static boolean sensorRegistered;
   /**
    * Holds StateSubscription entries; refreshMonitoring reads their options to pick which sources
    * stay registered, and an empty list releases the battery receiver.
    */
   public static final ArrayList listeners = new ArrayList();
   public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte)1));
   public static final BatteryReceiver batteryReceiver = new BatteryReceiver((byte)0);
   public static final SensorListener sensorListener = new SensorListener((byte)1);
   public static final ArrayList pendingListeners = new ArrayList();
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static void updateBatteryState(Intent intent) {
      if (intent != null) {
         // This snapshot lets the end of the method detect a change. Extras the intent lacks keep
         // their old values, so an intent without a level leaves batteryLevel as it was.
         BatterySnapshot before = new BatterySnapshot(batteryLevel, charging);
         int level = intent.getIntExtra("level", -1);
         int scale = intent.getIntExtra("scale", 100);
         if (level >= 0 && scale > 0) {
            // Scaled to a truncated percentage: level 45 with scale 50 gives 90, and level 1 with
            // scale 3 gives 33. A negative level or a scale of zero or less keeps the old value.
            batteryLevel = (int)((float)level * 100.0F / (float)scale);
         }

         int status = intent.getIntExtra("status", -1);
         // Status values 2 and 5 count as charging. A missing status (-1) or any other value sets
         // charging to false rather than keeping the previous value.
         charging = status == 2 || status == 5;
         int rawTemperature = intent.getIntExtra("temperature", Integer.MIN_VALUE);
         if (rawTemperature != Integer.MIN_VALUE) {
            // The extra is in tenths, so 315 becomes 31.5. Integer.MIN_VALUE marks it as absent
            // and keeps the previous temperature.
            temperature = (double)rawTemperature / 10.0D;
         }

         BatterySnapshot after = new BatterySnapshot(batteryLevel, charging);
         if (!before.equals(after)) {
            // Temperature is not part of the snapshot, so a temperature-only change never posts
            // this task.
            mainHandler.post(new BackgroundTask2((byte)5));
         }
      }

   }

   public static void refreshMonitoring(Context context) {
      boolean empty = listeners.isEmpty();
      if (!empty && !receiverRegistered) {
         IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
         // The returned intent is parsed right away so state is filled without waiting for a later
         // broadcast; updateBatteryState ignores a null intent.
         Intent sticky = BlendUtil.registerReceiver(context, batteryReceiver, filter, null, null, 4);
         updateBatteryState(sticky);
         receiverRegistered = true;
      } else if (empty && receiverRegistered) {
         try {
            context.unregisterReceiver(batteryReceiver);
         } catch (Throwable e) {
            // the receiver may already be unregistered
         }

         // The flag is cleared even when unregistering threw, so the next non-empty refresh
         // registers again.
         receiverRegistered = false;
      }

      // step counter is needed when any listener asks for it
      boolean stepsWanted = false;
      if (!listeners.isEmpty()) {
         int size = listeners.size();
         for(int index = 0; index < size; ++index) {
            if (((StateSubscription)listeners.get(index)).options.needsStepCounter) {
               stepsWanted = true;
               break;
            }
         }
      }

      SensorListener stepListener = SensorListener.stepListener;
      SensorListener.appContext = context.getApplicationContext();
      Object service = context.getSystemService("sensor");
      SensorManager manager = service instanceof SensorManager ? (SensorManager)service : null;
      if (manager != null) {
         // On API 29 and later the step counter is registered only when ACTIVITY_RECOGNITION is
         // granted (checkPermission returns 0). Older versions need no runtime check.
         boolean registerSteps = stepsWanted && (Build.VERSION.SDK_INT < 29 || BlendUtil.checkPermission(context, "android.permission.ACTIVITY_RECOGNITION") == 0);

         // The flag prevents a second registration. If the device has no such sensor, the flag
         // stays false and every later refresh tries again.
         if (registerSteps && !SensorListener.stepCounterRegistered) {
            Sensor stepSensor = manager.getDefaultSensor(19);
            if (stepSensor != null) {
               manager.registerListener(stepListener, stepSensor, 3);
               SensorListener.stepCounterRegistered = true;
            }
         } else if (!registerSteps && SensorListener.stepCounterRegistered) {
            manager.unregisterListener(stepListener);
            SensorListener.stepCounterRegistered = false;
         }
      }

      // accelerometer is needed when any listener asks for it
      boolean motionWanted = false;
      if (!listeners.isEmpty()) {
         int size = listeners.size();
         for(int index = 0; index < size; ++index) {
            if (((StateSubscription)listeners.get(index)).options.needsAccelerometer) {
               motionWanted = true;
               break;
            }
         }
      }

      Object motionService = context.getSystemService("sensor");
      SensorManager motionManager = motionService instanceof SensorManager ? (SensorManager)motionService : null;
      if (motionWanted && !sensorRegistered && motionManager != null) {
         Sensor accelerometer = motionManager.getDefaultSensor(1);
         if (accelerometer != null) {
            motionManager.registerListener(sensorListener, accelerometer, 2);
            sensorRegistered = true;
         }
      } else if (!motionWanted && sensorRegistered) {
         if (motionManager != null) {
            motionManager.unregisterListener(sensorListener);
         }

         sensorRegistered = false;
         sensorValues = null;
      }

   }
}

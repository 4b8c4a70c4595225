/*
 * Inflates a weather tile, keeps its icon and three text views, and fills them from stored weather
 * data. refreshWeather may first start a location lookup coordinated through static state in
 * WakeLockUtils: a requesting flag, the last request time and a list of pending listeners. Each
 * branch that cannot carry the lookup on after the flag is set calls finishRequest. It then draws
 * either the stored data or a placeholder whose message depends on whether a lookup is still
 * running.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.model.weather.WeatherData;
import com.protheme.launcher.winx2.launcher.R;

import java.util.List;
import java.util.concurrent.Executor;

public final class WeatherWidget {

   public final Context context;
   public final View root;
   public final android.widget.ImageView iconView;
   public final android.widget.TextView tempView;
   public final android.widget.TextView highTempView;
   public final android.widget.TextView lowTempView;
   public final float textSize;

   /**
    * refreshWeather runs before any listener is attached, so the first draw happens during
    * construction.
    */
   public WeatherWidget(Context context) {
      this.context = context;
      this.root = LayoutInflater.from(context).inflate(R.layout.weather_square_light, null, false);
      this.iconView = (android.widget.ImageView)this.root.findViewById(R.id.iv_weather_icon);
      this.tempView = this.root.findViewById(R.id.tv_temp);
      this.highTempView = this.root.findViewById(R.id.tv_high_temp);
      this.lowTempView = this.root.findViewById(R.id.tv_low_temp);
      // Kept as the full pixel size so the data path can restore it after the placeholder path has
      // shrunk the high-temperature view.
      this.textSize = this.highTempView.getTextSize();
      this.refreshWeather();
      final BackgroundTask3 listener = new BackgroundTask3(this, (byte) 29);
      // A one-element array lets the RefreshRunnable be given a reference to itself before it
      // exists.
      final Runnable[] r = new Runnable[1];
      r[0] = new RefreshRunnable(listener, this.root, r, (byte) 26);
      this.root.addOnAttachStateChangeListener(new AttachStateListener(listener, r, (byte) 2));
      // A view that is already attached gets no attach callback, so the runnable is started here
      // directly.
      if (this.root.isAttachedToWindow()) {
         ViewUtils.runWhenAttached(this.root, r[0]);
      }

      this.root.setOnClickListener(new WeatherClickListener(this, (byte) 11));
   }

   public final void refreshWeather() {
      BackgroundTask3 listener = new BackgroundTask3(this, (byte) 29);
      Context context = this.context;
      // A lookup is considered only with location permission and no fresh stored location.
      if (WakeLockUtils.hasLocationPermission(context) && !WakeLockUtils.hasFreshLocation(context)) {
         // Uptime, so wall-clock changes do not affect the gap. Example: last request at 100000,
         // now 250000 and nothing running gives 150000 < 180000, so nothing is queued.
         long uptimeMillis = SystemClock.uptimeMillis();
         // Queue the listener; a new lookup starts only when none is running and three minutes have passed
         if (WakeLockUtils.requesting || uptimeMillis - WakeLockUtils.lastRequestTime >= 180000L) {
            WakeLockUtils.pendingListeners.add(listener);
            if (!WakeLockUtils.requesting) {
               WakeLockUtils.lastRequestTime = uptimeMillis;
               WakeLockUtils.requesting = true;
               Context applicationContext = context.getApplicationContext();
               LocationManager locationManager = (LocationManager) applicationContext.getSystemService("location");
               if (locationManager != null) {
                  int marker = LocationHelper.marker;
                  int sdk = Build.VERSION.SDK_INT;
                  String provider = "gps";
                  String candidate = "network";
                  // API 28 and up asks the platform whether location is on; older versions accept
                  // either the network or the gps provider being enabled.
                  if (sdk >= 28 ? PlatformCompat.isLocationEnabled(locationManager)
                        : locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps")) {
                     Location location;
                     if (!WakeLockUtils.hasLocationPermission(applicationContext)) {
                        location = null;
                     } else {
                        location = null;
                        // Pick the most recent last known location of all enabled providers
                        for (String name : locationManager.getProviders(true)) {
                           // A provider that throws is skipped so the remaining providers are
                           // still checked.
                           try {
                              Location lastKnownLocation = locationManager.getLastKnownLocation(name);
                              if (lastKnownLocation != null) {
                                 // A newer fix replaces the current one; on equal times the first
                                 // one found is kept.
                                 if (location != null && lastKnownLocation.getTime() <= location.getTime()) {
                                    continue;
                                 }
                                 location = lastKnownLocation;
                              }
                           } catch (SecurityException | IllegalArgumentException e) {}
                        }
                     }
                     if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        LocationResultTask task = new LocationResultTask(applicationContext, latitude, longitude);
                        // If the executor refuses the task, the request ends at once so the
                        // requesting flag is cleared.
                        if (!TaskRunner.submit(TaskRunner.executor, task)) {
                           WakeLockUtils.finishRequest();
                        }
                     } else {
                        List<String> providers = locationManager.getProviders(true);
                        // Provider choice when no cached fix exists: network if enabled, otherwise
                        // fused on API 31 and up if enabled, otherwise gps, which provider already
                        // holds, if enabled. Failing those it takes the first enabled provider, or
                        // null when none is. Example: only passive enabled on API 30 gives
                        // "passive".
                        choose: {
                           if (!providers.contains("network")) {
                              if (Build.VERSION.SDK_INT >= 31) {
                                 candidate = "fused";
                                 if (providers.contains("fused")) {
                                    provider = candidate;
                                    break choose;
                                 }
                              }
                              if (!providers.contains("gps")) {
                                 if (providers.isEmpty()) {
                                    provider = null;
                                 } else {
                                    provider = providers.get(0);
                                 }
                              }
                           } else {
                              provider = candidate;
                           }
                        }
                        if (provider == null) {
                           WakeLockUtils.finishRequest();
                        } else {
                           CancellationSignal signal = new CancellationSignal();
                           Handler handler = new Handler(Looper.getMainLooper());
                           // The done flag is shared by the timeout task and the location
                           // consumer; the timeout is posted on the main looper to run after 30000
                           // ms.
                           boolean[] done = new boolean[1];
                           LaunchTask timeout = new LaunchTask(done, signal, (byte) 19);
                           handler.postDelayed(timeout, 30000L);
                           try {
                              // Permission is checked again just before the call; without it the
                              // timeout is withdrawn and the request ends.
                              if (!WakeLockUtils.hasLocationPermission(applicationContext)) {
                                 handler.removeCallbacks(timeout);
                                 WakeLockUtils.finishRequest();
                              } else {
                                 Executor executor;
                                 // API 28 and up uses the context's main executor; older versions
                                 // wrap a main-looper Handler as the executor.
                                 if (Build.VERSION.SDK_INT >= 28) {
                                    executor = PlatformCompat.getMainExecutor(applicationContext);
                                 } else {
                                    Handler mainHandler = new Handler(applicationContext.getMainLooper());
                                    executor = new HandlerExecutor(mainHandler, (byte) 0);
                                 }
                                 LocationHelper.getCurrentLocation(locationManager, provider, signal, executor,
                                       new LocationConsumer(done, handler, timeout, applicationContext));
                              }
                           } catch (RuntimeException e) {
                              // Marks the lookup done and drops the timeout, then ends the request
                              // so a failed start does not leave the flag set.
                              done[0] = true;
                              handler.removeCallbacks(timeout);
                              WakeLockUtils.finishRequest();
                           }
                        }
                     }
                  } else {
                     WakeLockUtils.finishRequest();
                  }
               } else {
                  WakeLockUtils.finishRequest();
               }
            }
         }
      }
      // Draws whatever is stored now; a lookup started above completes later, so this call does
      // not wait for it.
      WeatherData weatherData = LauncherUtil.loadWeatherData(context);
      String s;
      if(weatherData != null) {
         // Only the exact value "C" gives Celsius; any other unit string shows Fahrenheit.
         if(LauncherUtils.getWeatherUnit(context).equals("C")) {
            s = "\u00B0C";
         } else {
            s = "\u00B0F";
         }

         // Reads the first current-weather entry and the first daily entry, so both lists must be
         // non-empty.
         int weatherIconResource = LauncherUtil.getWeatherIconResource(weatherData.current.weather.get(0).icon);
         this.iconView.setImageResource(weatherIconResource);
         TextView tempView = this.tempView;
         // Shows the formatted temperature, a space, then the location name.
         tempView.setText(new StringBuilder(LauncherUtil.formatTemperature(s, weatherData.current.temp)).append(" ").append(weatherData.location).toString());
         // Unit 0 is pixels, matching getTextSize, so this restores the size the placeholder path
         // may have reduced.
         this.highTempView.setTextSize(0, WeatherWidget.this.textSize);
         TextView highTempView = this.highTempView;
         highTempView.setText(LauncherUtil.formatTemperature(s, weatherData.daily.get(0).temp.max));
         this.lowTempView.setText(LauncherUtil.formatTemperature(s, weatherData.daily.get(0).temp.min));
         this.lowTempView.setVisibility(android.view.View.VISIBLE);
      } else {
         // Read after the lookup block, so a lookup still running at this point shows the loading
         // text instead of the tap prompt.
         boolean loading = WakeLockUtils.requesting;
         this.tempView.setText("--\u00B0");
         TextView highTempView = this.highTempView;
         float scale = 0.75f;
         // Example: a 40 px size becomes 30 px for the message.
         float reducedSize = this.textSize * scale;
         highTempView.setTextSize(0, reducedSize);
         // Gravity 1 is CENTER_HORIZONTAL, which centres the message.
         this.highTempView.setGravity(1);
         TextView messageView = this.highTempView;
         int messageRes = R.string.weather_tap_to_set;
         if(loading)  {
            messageRes = R.string.loading;
         }

         messageView.setText(messageRes);
         // GONE rather than INVISIBLE, so the empty low view takes no space.
         this.lowTempView.setVisibility(android.view.View.GONE);
      }

   }
}

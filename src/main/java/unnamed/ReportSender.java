/*
 * Sends crash reports through a transport and tracks a backoff level from how full its bounded
 * work queue is. The queue's capacity comes from the configured rate, and a single-thread executor
 * uses it as its work queue. sendReport wraps the report data in a highest-priority event and
 * passes it to the transport with a SendCallback, which also learns whether the sender was created
 * less than two seconds earlier.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
   public final NotificationHub transport;
   public final TaggedPair reportStore;
   public final long startTimeMs;
   public final ArrayBlockingQueue queue;
   public final ThreadPoolExecutor executor;
   public final long intervalMillis;
   public final double ratePerSecond;
   public final double backoffMultiplier;
   public final int queueCapacity;
   public int delayLevel;
   public long lastUpdateMillis;

   public ReportSender(NotificationHub transport, ReportConfig config, TaggedPair reportStore) {
      double ratePerSecond = config.rate;
      double backoffMultiplier = config.backoff;
      long intervalMillis = config.intervalSeconds * 1000L;
      this.ratePerSecond = ratePerSecond;
      this.backoffMultiplier = backoffMultiplier;
      this.intervalMillis = intervalMillis;
      this.transport = transport;
      this.reportStore = reportStore;
      this.startTimeMs = SystemClock.elapsedRealtime();
      // Truncated from the rate: 10.7 gives 10, and a rate below 1 gives 0, which
      // ArrayBlockingQueue rejects with IllegalArgumentException.
      this.queueCapacity = (int)this.ratePerSecond;
      this.queue = new ArrayBlockingQueue<>(this.queueCapacity);
      this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, this.queue);
      this.delayLevel = 0;
      this.lastUpdateMillis = 0L;
   }

   public final int updateLevel() {
      if (lastUpdateMillis == 0L) {
         lastUpdateMillis = System.currentTimeMillis();
      }

      // Counts whole intervals since the last change. With a 60-second interval and 150000 ms
      // elapsed, steps is 2, so a full queue at level 3 goes to 5 (capped at 100) and a non-full
      // one goes to 1 (floored at 0).
      int steps = (int)((System.currentTimeMillis() - this.lastUpdateMillis) / this.intervalMillis);
      int level = delayLevel;
      int newLevel;
      if (this.queue.size() == this.queueCapacity) {
         newLevel = Math.min(100, level + steps);
      } else {
         newLevel = Math.max(0, level - steps);
      }

      // The timestamp moves only when the level changes, so partial intervals keep adding up
      // across calls until a whole step is reached.
      if (this.delayLevel != newLevel) {
         this.delayLevel = newLevel;
         this.lastUpdateMillis = System.currentTimeMillis();
      }

      return newLevel;
   }

   public final void sendReport(CrashReport crashReport, ReportEntry entry) {
      String message = new StringBuilder("Sending report through Google DataTransport: ").append(crashReport.reportId).toString();
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", message, null);
      }

      boolean recentlyStarted = SystemClock.elapsedRealtime() - this.startTimeMs < 2000L;

      ReportData data = crashReport.data;
      EncodedEvent event = new EncodedEvent(data, EventPriority.HIGHEST, null);
      SendCallback callback = new SendCallback(this, entry, crashReport, recentlyStarted);
      this.transport.send(event, callback);
   }
}

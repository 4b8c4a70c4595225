/*
 * Base for a video player drawn on a TextureView. Subclasses supply loading, playback control and
 * state. The base sets up a progress timer and an event processor. Most callbacks and getters here
 * do nothing or return zero or null until a subclass overrides them.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;

import java.util.concurrent.TimeUnit;

public abstract class ImmersivePlayerView extends TextureView {
    public final IntervalTimer progressTimer;
    public final PlayerEventProcessor eventProcessor;

    public ImmersivePlayerView(Context context) {
        super(context);
        this.progressTimer = new IntervalTimer();
        // The flag value is in milliseconds and is unboxed by toNanos, so a null read throws
        // NullPointerException; for example, 250 ms becomes 250,000,000 ns.
        Long rawValue = (Long) FeatureFlagHolder.instance.reader.read(FeatureFlags.progressInterval);
        this.progressTimer.intervalNanos = TimeUnit.MILLISECONDS.toNanos(rawValue);
        this.progressTimer.enabled = true;
        // The processor receives this before the subclass constructor has run, so subclass fields
        // are still unset at that point.
        this.eventProcessor = new PlayerEventProcessor(context, this);
    }

    public abstract void setPlayerListener(Tracker tracker);

    public abstract void loadSource(String source);

    public abstract void play();

    public abstract int getState();

    public abstract void stop();

    public abstract void pause();

    public abstract void release();

    /**
     * headers and status are ignored; the source is loaded directly.
     */
    public void onPlayerStatus(String source, String[] headers, Integer status) {
        this.loadSource(source);
    }

    public void onPlaybackStateChanged(int state) {
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onTimeUpdate(int time) {
    }

    public void onCompletionCheck(int value) {
    }

    public void onVolumeChanged(int volume) {
    }

    public String getPlayerName() {
        return "ImmersivePlayer";
    }

    public int getBufferedPercent() {
        return 0;
    }

    /**
     * Only logs the requested position; playback does not move unless a subclass overrides this.
     */
    public void seekTo(int position) {
        AdLog.debug("AdImmersivePlayerView seek " + position);
    }

    public abstract int getVideoState();

    public void setVolume(float left, float right) {
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public Integer getCloseButtonDelay() {
        return null;
    }

    public long getDuration() {
        return 0L;
    }

    public long getCurrentPosition() {
        return 0L;
    }

    public long getBufferedPosition() {
        return 0L;
    }
}

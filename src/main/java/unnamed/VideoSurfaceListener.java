/*
 * Passes surface events from the video pipeline back into the renderer it was built with, reading
 * and updating that renderer's fields.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

public final class VideoSurfaceListener
        implements SurfaceListener {

    public final VideoRenderer videoRenderer;

    public VideoSurfaceListener(final VideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    @Override
    public final void onSurfaceUpdate() {
        // The renderer's wake-up listener is called only if one is set.
        final var wakeupListener = videoRenderer.wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.wakeUp();
        }
    }

    @Override
    public final void reportSurfaceRendered() {
        final var renderer = videoRenderer;
        final Surface surface = renderer.outputSurface;
        // Nothing happens without an output surface. With one, the first-frame event is posted
        // with the time it was reported, and the flag is set even when there is no handler to
        // deliver the event.
        if (surface != null) {
            final var dispatcher = renderer.eventDispatcher;
            final var handler = (Handler) dispatcher.handler;
            if (handler != null) {
                final var elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new FirstFrameRunnable(dispatcher, surface, elapsedRealtime));
            }
            renderer.firstFrameRendered = true;
        }
    }

    @Override
    public final void resetSurface() {
        final var renderer = videoRenderer;
        // The dropped counters are updated only while an output surface is set.
        if (renderer.outputSurface != null) {
            renderer.updateDroppedCounters(0, 1);
        }
    }
}

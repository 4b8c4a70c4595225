package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Applies a volume slider's value to the media stream of an activity (MultiTaskRunnable kind 23).
 */
public final class VolumeChangeHandler {
    public final MainActivity activity;

    public VolumeChangeHandler(MainActivity activity) {
        this.activity = activity;
    }
}

package unnamed;

/**
 * The activity that a loaded wallpaper bitmap is applied to (MultiTaskRunnable kind 22).
 */
public final class WallpaperResult {
    public final Object activity;

    public WallpaperResult(Object activity) {
        this.activity = activity;
    }
}

package unnamed;

/** Holds the screen that asked for a wallpaper to be set, for the failure message (DispatchRunnable kind 24). */
public final class WallpaperTask {
    public final Object host;

    public WallpaperTask(Object host) {
        this.host = host;
    }
}

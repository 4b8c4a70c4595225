package unnamed;

/** Counts the ad loaders built for the app; AdLoaderBuilder registers each one here. */
public final class AdManager {
    public int loadersBuilt;
}

package unnamed;

/** The ad objects that the whole app shares, such as the ad manager that builds ad loaders. */
public final class AdsGlobals {
    public static final AdsGlobals instance = new AdsGlobals();

    public final AdManager adManager = new AdManager();
}

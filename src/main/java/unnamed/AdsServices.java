package unnamed;

/** The ads services shared by the app's ad code: the launcher of full-screen overlays. */
public final class AdsServices {
    public static final AdsServices instance = new AdsServices();

    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
}

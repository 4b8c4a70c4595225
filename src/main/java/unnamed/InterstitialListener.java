package unnamed;

/** Told about a full-screen ad that OptionsProvider.showInterstitial shows. */
public interface InterstitialListener {
    void onInterstitialShown();
}

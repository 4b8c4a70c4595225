package unnamed;

/** Told about a rewarded ad while it is on screen; passed along when the ad is shown. */
public interface AdShowListener {
}

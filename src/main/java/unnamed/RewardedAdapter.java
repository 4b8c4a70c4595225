package unnamed;

/** A rewarded video adapter: shows its video through the ad network's delegate. */
public final class RewardedAdapter {
    /** The ad network's video ad. */
    public interface VideoAd {
        void showVideo();
    }

    public final VideoAd delegate;
    public boolean immersive;

    public RewardedAdapter(VideoAd delegate) {
        this.delegate = delegate;
    }

    public void setImmersiveMode(boolean immersive) {
        this.immersive = immersive;
    }
}

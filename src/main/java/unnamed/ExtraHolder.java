package unnamed;

/** Holds the callback that an ad overlay reports to. */
public final class ExtraHolder {
    public OverlayCallback callback;
}

package unnamed;

/**
 * Constants of the copied media player code.
 */
public final class Strings {
    /** Log tag of the player. */
    public static final String TAG = "ExoPlayerImpl";

    private Strings() {
    }
}

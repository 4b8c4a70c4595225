package unnamed;

/**
 * Tracks an activity being recreated: the token of the activity instance that is being replaced.
 */
public final class RecreationCallbacks {

    public Object recreatingToken;
}

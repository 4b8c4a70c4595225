package unnamed;

/**
 * Details of the ad response that a view shows; its id is passed along with clicks.
 */
public final class AdResponseInfo {
    public final String responseId;

    public AdResponseInfo(String responseId) {
        this.responseId = responseId;
    }
}

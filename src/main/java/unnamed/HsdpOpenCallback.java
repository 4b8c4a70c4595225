package unnamed;

/**
 * Told by the HSDP service whether the click of the ad response responseId was opened in its
 * service-based UI; it reports outcome 0 to the handler when it was.
 */
public final class HsdpOpenCallback {
    public final OpenActionHandler handler;
    public final String responseId;

    public HsdpOpenCallback(OpenActionHandler handler, String responseId) {
        this.handler = handler;
        this.responseId = responseId;
    }

    public void onResult(boolean opened) {
        if (opened) {
            handler.reportOutcome(0);
        } else {
            AdLog.warn("HSDP service could not open the click of response " + responseId);
        }
    }
}

package unnamed;

/**
 * Reports to its OpenActionHandler whether the custom tab of a click was opened: outcome 0 when
 * it was, 4 (custom tabs unavailable) when it was not.
 */
public final class CustomTabListener implements LaunchListener {
    public final OpenActionHandler handler;

    public CustomTabListener(OpenActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onLaunchResult(boolean launched) {
        handler.reportOutcome(launched ? 0 : 4);
    }
}

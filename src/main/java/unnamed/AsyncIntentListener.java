package unnamed;

import java.util.Map;

/**
 * The click listener of an "intent_async" open: when the launch ends it sends "openIntentAsync"
 * to the ad content with the click's event id mapped to whether the intent was launched, and it
 * counts the click (when countClick) only once the intent was launched.
 */
public final class AsyncIntentListener implements LaunchListener {
    public final OpenActionHandler handler;
    public final boolean countClick;
    public final GmsgTarget target;
    public final Map<Object, Object> eventMap;
    public final Map<?, ?> params;

    public AsyncIntentListener(OpenActionHandler handler, boolean countClick, GmsgTarget target,
            Map<Object, Object> eventMap, Map<?, ?> params) {
        this.handler = handler;
        this.countClick = countClick;
        this.target = target;
        this.eventMap = eventMap;
        this.params = params;
    }

    @Override
    public void onLaunchResult(boolean launched) {
        if (launched && countClick && handler.adListener != null) {
            handler.adListener.onAdClicked();
        }
        eventMap.put(params.get("event_id"), launched);
        ((JsEventSender) target).sendEvent("openIntentAsync", eventMap);
    }
}

package unnamed;

/**
 * Receives the result of a background job through onMessage. Kind 15 hands the result of adding
 * items on to a WidgetAddCallback (which may be null): a list means the items were stored, null
 * that they were not. A failing callback is logged and never reaches the job.
 */
public class CallbackAdapter {
    public final Object target;
    public final byte kind;

    public CallbackAdapter() {
        this(null, (byte) 0);
    }

    public CallbackAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onMessage(Object result) {
        WidgetAddCallback callback = (WidgetAddCallback) target;
        if (callback == null) {
            return;
        }
        try {
            if (result != null) {
                callback.onWidgetAdded();
            } else {
                callback.onWidgetFailed();
            }
        } catch (RuntimeException e) {
            ErrorLog.log("CallbackAdapter", e);
        }
    }
}

package unnamed;

/**
 * Tells a WidgetAddCallback, on the thread that runs it, how adding a widget ended: kind 1 the
 * widget is already on the page, kind 2 it failed, any other kind it was added.
 */
public final class CallbackRunnable implements Runnable {
    public final WidgetAddCallback callback;
    public final byte kind;

    public CallbackRunnable(WidgetAddCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                callback.onWidgetExists();
                return;
            case 2:
                callback.onWidgetFailed();
                return;
            default:
                callback.onWidgetAdded();
                return;
        }
    }
}

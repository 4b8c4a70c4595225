package unnamed;

/**
 * Carries the object that a deferred step answers or works on (target), such as the screen or
 * handler of a queued action or the callback of a pending ad request.
 */
public final class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}

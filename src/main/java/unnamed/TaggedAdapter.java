/*
 * Forwards callback events to a SessionDelegate. Error details are converted with
 * SessionDelegate.toErrorResult and reported. Each message must be a CallbackResult and is passed
 * on together with the tag given at construction. The delegate must be non-null; the tag is not
 * checked.
 */
package unnamed;

import java.util.Objects;

public final class TaggedAdapter extends CallbackAdapter {
    public final String tag;
    public final SessionDelegate target;

    public TaggedAdapter(SessionDelegate sessionDelegate, String str) {
        this.tag = str;
        Objects.requireNonNull(sessionDelegate);
        this.target = sessionDelegate;
    }

    @Override // unnamed.CallbackAdapter
    public final void onEvent(ApiErrorDetails apiErrorDetails) {
        this.target.reportError(SessionDelegate.toErrorResult(apiErrorDetails));
    }

    @Override // unnamed.CallbackAdapter
    public final void onMessage(Object obj) {
        String str = this.tag;
        CallbackResult callbackResult = (CallbackResult) obj;
        this.target.handleResult(callbackResult, str);
    }
}

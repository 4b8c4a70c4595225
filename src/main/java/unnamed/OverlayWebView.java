package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A web view that shows an ad and can be lifted out of its layout into an overlay. The view
 * methods are those of the web view itself; getView returns that view. getOverlayOwner is the
 * context (the activity) the overlay is shown in; setInOverlay records whether the view is in the
 * overlay now; applyPayload runs a script payload under the given name in the page, and
 * removePayload takes it off again.
 */
public interface OverlayWebView {
    View getView();

    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    Context getOverlayOwner();

    void setInOverlay(boolean inOverlay);

    void applyPayload(String name, Payload payload);

    void removePayload(String name, Payload payload);
}

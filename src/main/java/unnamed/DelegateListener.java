package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Listens to the fade of an action mode view; kind 2 hides the view once the fade-out ends
 * (owner is the MultiTypeHolder whose data is the ActivityDelegate).
 */
public final class DelegateListener extends ViewPropertyAnimatorListenerAdapter {
    public final Object owner;
    public final byte kind;

    public DelegateListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        ActivityDelegate delegate = (ActivityDelegate) ((MultiTypeHolder) owner).data;
        delegate.modeView.setVisibility(View.GONE);
        if (delegate.modePopup != null) {
            delegate.modePopup.dismiss();
        } else if (delegate.modeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) delegate.modeView.getParent());
        }
        delegate.modeView.removeAllViews();
        delegate.fadeAnim.setListener(null);
        delegate.fadeAnim = null;
        ViewCompat.requestApplyInsets(delegate.subDecor);
    }
}

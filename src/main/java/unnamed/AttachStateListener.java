package unnamed;

import android.view.View;

/**
 * Kind 2: starts the weather widget's refresh loop (runnable[0]) when its view is attached and
 * stops it when the view is detached. Kind 3: frees the file explorer's list and ad
 * (FileListFragment target) once its view is detached.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Object target;
    public final Runnable[] runnable;
    public final byte kind;

    public AttachStateListener(Object target, Runnable[] runnable, byte kind) {
        this.target = target;
        this.runnable = runnable;
        this.kind = kind;
    }

    public AttachStateListener(Object target, byte kind) {
        this(target, null, kind);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (kind == 3) {
            return;
        }
        ViewUtils.runWhenAttached(view, runnable[0]);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (kind == 3) {
            view.removeOnAttachStateChangeListener(this);
            ((FileListFragment) target).releaseResources();
            return;
        }
        view.removeCallbacks(runnable[0]);
    }
}

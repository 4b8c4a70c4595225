/*
 * Pre-draw hook for a FolderOverlayView that runs on a single frame. It either animates the open
 * from the given bounds, or hides the window and schedules the dismiss runnable 300 ms later.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final FolderOverlayView view;
	public final Rect bounds;

	public ViewPreDrawListener(FolderOverlayView view, Rect bounds) {
		this.view = view;
		this.bounds = bounds;
	}

	@Override
	public final boolean onPreDraw() {
		FolderOverlayView view = this.view;
		ViewTreeObserver observer = view.getViewTreeObserver();
		// The listener unregisters before doing anything else, so later frames do not call it
		// again.
		observer.removeOnPreDrawListener(this);
		// A closing view is left as it is. Every branch returns true, so the frame is still drawn.
		if (view.closing) {
			return true;
		} else {
			boolean pendingOpen = view.pendingOpen;
			Rect bounds = this.bounds;
			if (pendingOpen) {
				view.animateOpenFrom(bounds);
				return true;
			} else {
				android.view.View scrimHost = view.window;
				scrimHost.setAlpha(0f);
				RunnableDispatcher dispatcher = new RunnableDispatcher(this, bounds, (byte) 26);

				// The kind-26 dispatcher carrying the bounds is stored on the view before
				// dismissRunnable is posted.
				view.pendingCallback = dispatcher;
				view.postDelayed(view.dismissRunnable, 300);
				return true;
			}
		}
	}
}

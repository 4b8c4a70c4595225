/*
 * Attaches composition content to a container view. It reuses a TranslationHost that is already
 * the container's first child, or creates and adds one, and binds it to the given host context.
 * The composition lives in an ObserverHolder kept in the host's tag, so repeated calls on the same
 * container update the content of one composition instead of building new ones. A global observer
 * is registered once per process before any of this.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.protheme.launcher.winx2.launcher.R;

public abstract class ComposeHost {
	/**
	 * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; one shared instance is
	 * passed to every addView call.
	 */
	public static final ViewGroup.LayoutParams WRAP_PARAMS = new ViewGroup.LayoutParams(-2, -2);

	public static final ObserverHolder setComposeContent(ComposeContainer container, HostContext hostContext, AnimationSpec2 content) {
		TranslationHost host = null;

		// one-time start of the global observer
		if (GlobalObserver.started.compareAndSet(false, true)) {
			// compareAndSet lets exactly one caller, even across threads, run this block.
			SignalChannel channel = ChannelFactory.create(1, 6, null);
			ToastUtils.launch(CoroutineUtils.createScope(AppDispatchers.MAIN.getValue()),
					null, null, new SignalTask(channel, null, (byte) 14), 3);
			SignalCallback callback = new SignalCallback(channel, (byte) 26);
			synchronized (SnapshotRegistry.lock) {
				// The observer list is replaced by a new list under the registry lock rather than
				// changed in place.
				SnapshotRegistry.observers = ListUtils.plus(SnapshotRegistry.observers, callback);
			}
			SnapshotRegistry.advance();
		}

		if (container.getChildCount() > 0) {
			View child = container.getChildAt(0);
			if (!(child instanceof TranslationHost)) {
				child = null;
			}

			if (child != null) {
				host = (TranslationHost) child;
				// A host left over from an earlier call is rebound to the new host context.
				host.setComposeViewContext(hostContext);
			}
		} else {
			container.removeAllViews();
		}

		if (host == null) {
			host = new TranslationHost(container.getContext(), hostContext);
			container.addView(host.getView(), WRAP_PARAMS);
		}

		host.setComposeViewContext(hostContext);
		// When the container already holds a context, the host context's reference count is raised
		// and the host records that it did so during init.
		if (container.getComposeViewContext$ui() != null) {
			hostContext.incrementRefCount();
			host.setComposeViewContextIncrementedDuringInit$ui(true);
		}

		Object tag = host.getTag(R.id.wrapped_composition_tag);
		if (!(tag instanceof ObserverHolder)) {
			tag = null;
		}

		ObserverHolder holder;
		// The first call on a host creates the composition and stores it in the tag; later calls
		// reuse it.
		if (tag == null) {
			holder = new ObserverHolder(host, new HostComposition(hostContext.getParent(),
					new NodeApplier(host.getRoot())));
			host.setTag(R.id.wrapped_composition_tag, holder);
		} else {
			holder = (ObserverHolder) tag;
		}

		holder.setContent(content);
		// A new frame scheduler bound to the host context's parent is set on every call.
		host.setFrameEndScheduler$ui(
				new FrameScheduler(hostContext.getParent()));
		return holder;
	}
}

/*
 * Starts a pending transition on a scene root the first time the root is about to draw, and
 * cancels it if the root leaves the window first. onPreDraw unregisters both listeners, claims the
 * root from TransitionManager's pending set and records the transition among the root's running
 * ones. It then pairs captured start and end values by the transition's match order, cancels older
 * animators the new values override, and creates and runs the animators. onViewDetachedFromWindow
 * drops the pending entry, pauses the root's running transitions and ends this transition. Both
 * fields must be set before either listener can fire.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionStarter
		implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{

	/**
	 * Its startViews and endViews lists are replaced on each onPreDraw.
	 */
	public Finisher transition;
	/**
	 * The view both listeners are attached to. It is also the key in the pending set and in the
	 * running-transitions map.
	 */
	public ViewGroup sceneRoot;

	@Override
	public boolean onPreDraw() {
		final Finisher transition = this.transition;
		final ViewGroup sceneRoot = this.sceneRoot;
		// Unregisters first, so this listener fires at most once per registration.
		sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
		sceneRoot.removeOnAttachStateChangeListener(this);
		// If the root is no longer pending, for example after onViewDetachedFromWindow removed it,
		// nothing starts and drawing proceeds.
		if (!TransitionManager.pendingTransitions.remove(sceneRoot)) {
			return true;
		}
		final IndexedMap runningTransitions = TransitionManager.getRunningTransitions();
		ArrayList pendingTransitions = (ArrayList) runningTransitions.get(sceneRoot);
		ArrayList previousRunningTransitions = null;
		// The copy of earlier transitions is taken before the new one is added, so only the older
		// ones are resumed.
		if (pendingTransitions == null) {
			pendingTransitions = new ArrayList();
			runningTransitions.put(sceneRoot, pendingTransitions);
		} else if (pendingTransitions.size() > 0) {
			previousRunningTransitions = new ArrayList(pendingTransitions);
		}
		pendingTransitions.add(transition);
		transition.addListener(new TransitionEndListener(this, runningTransitions));
		transition.captureValues(sceneRoot, false);
		// Resumes each earlier transition on this root.
		if (previousRunningTransitions != null) {
			Iterator iterator = previousRunningTransitions.iterator();
			while (iterator.hasNext())
				((Finisher)iterator.next()).resume(sceneRoot);
		}
		transition.startViews = new ArrayList();
		transition.endViews = new ArrayList();
		TransitionValuesMaps sceneRootStart = transition.startValuesMaps;
		TransitionValuesMaps sceneRootEnd = transition.endValuesMaps;
		// Matched entries are removed from these two maps as they pair, so each start or end value
		// is used at most once.
		BaseIndexedMap previousValues = new IndexedMap((IndexedMap)sceneRootStart.viewValues);
		BaseIndexedMap newValues = new IndexedMap((IndexedMap)sceneRootEnd.viewValues);
		int transitionValues2 = 0;
		// Pair start and end values using each match type in order.
		do {
			int transitionValues1;
			// Stops after the last match type. Codes other than 1 to 4 match nothing.
			if (transitionValues2 >= transition.matchOrder.length) {
				break;
			}
			transitionValues1 = transition.matchOrder[transitionValues2];
			switch (transitionValues1) {
				case 1:
					// Pairs the same view instance in start and end. Iterates backward because
					// removeAt shifts the later indices.
					for (transitionValues1 = previousValues.size - 1; transitionValues1 >= 0; transitionValues1--) {
						View view = (View) previousValues.keyAt(transitionValues1);
						if (view != null && transition.isValidTarget(view)) {
							TransitionValues values = (TransitionValues) newValues.remove(view);
							if (values != null && transition.isValidTarget(values.view)) {
								TransitionValues oldValues1 = (TransitionValues) previousValues.removeAt(transitionValues1);
								transition.startViews.add(oldValues1);
								transition.endViews.add(values);
							}
						}
					}
					break;
				case 2:
					// Pairs views whose start and end entries share a name key.
					BaseIndexedMap startNames = (IndexedMap)sceneRootStart.nameValues;
					BaseIndexedMap endNames = (IndexedMap)sceneRootEnd.nameValues;
					int startNamesCount = startNames.size;
					for (int i = 0; i < startNamesCount; i++) {
						View startView = (View) startNames.valueAt(i);
						if (startView != null && transition.isValidTarget(startView)) {
							View endView = (View) endNames.get(startNames.keyAt(i));
							if (endView != null && transition.isValidTarget(endView)) {
								TransitionValues startValues = (TransitionValues) previousValues.get(startView);
								TransitionValues endValues = (TransitionValues) newValues.get(endView);
								if (startValues != null && endValues != null) {
									transition.startViews.add(startValues);
									transition.endViews.add(endValues);
									previousValues.remove(startView);
									newValues.remove(endView);
								}
							}
						}
					}
					break;
				case 3:
					// Pairs views registered under the same id in both states.
					SparseArray startIds = (SparseArray)sceneRootStart.idValues;
					SparseArray endIds = (SparseArray)sceneRootEnd.idValues;
					int startIdsCount = startIds.size();
					for (int i = 0; i < startIdsCount; i++) {
						View startView = (View) startIds.valueAt(i);
						if (startView != null && transition.isValidTarget(startView)) {
							int id = startIds.keyAt(i);
							View endView = (View) endIds.get(id);
							if (endView != null && transition.isValidTarget(endView)) {
								TransitionValues startValues = (TransitionValues) previousValues.get(startView);
								TransitionValues endValues = (TransitionValues) newValues.get(endView);
								if (startValues != null && endValues != null) {
									transition.startViews.add(startValues);
									transition.endViews.add(endValues);
									previousValues.remove(startView);
									newValues.remove(endView);
								}
							}
						}
					}
					break;
				case 4:
					// Pairs views registered under the same item id in both states.
					GradientCache startItemIds = (GradientCache)sceneRootStart.itemIdValues;
					GradientCache endItemIds = (GradientCache)sceneRootEnd.itemIdValues;
					int startItemIdsCount = startItemIds.size();
					for (int i = 0; i < startItemIdsCount; i++) {
						View startView = (View) startItemIds.valueAt(i);
						if (startView != null && transition.isValidTarget(startView)) {
							View endView = (View) endItemIds.get(startItemIds.keyAt(i));
							if (endView != null && transition.isValidTarget(endView)) {
								TransitionValues startValues = (TransitionValues) previousValues.get(startView);
								TransitionValues endValues = (TransitionValues) newValues.get(endView);
								if (startValues != null && endValues != null) {
									transition.startViews.add(startValues);
									transition.endViews.add(endValues);
									previousValues.remove(startView);
									newValues.remove(endView);
								}
							}
						}
					}
			}
			transitionValues2++;
		} while (true);
		// Unmatched start values get a null end. For example, start {A, B} and end {B, C} matched
		// by instance give (B, B), (A, null) and (null, C).
		for (transitionValues2 = 0; transitionValues2 < previousValues.size; transitionValues2++) {
			TransitionValues oldValues = (TransitionValues) previousValues.valueAt(transitionValues2);
			if (transition.isValidTarget(oldValues.view)) {
				transition.startViews.add(oldValues);
				transition.endViews.add(null);
			}
		}
		// Unmatched end values get a null start, added to both lists so the indices stay aligned.
		for (transitionValues2 = 0; transitionValues2 < newValues.size; transitionValues2++) {
			TransitionValues oldValues = (TransitionValues) newValues.valueAt(transitionValues2);
			if (transition.isValidTarget(oldValues.view)) {
				transition.endViews.add(oldValues);
				transition.startViews.add(null);
			}
		}
		final BaseIndexedMap runningAnimators = Finisher.getRunningAnimators();
		final int numOldAnims = runningAnimators.size;
		final WindowId windowId = sceneRoot.getWindowId();
		final Finisher transitionValues = transition;
		// Walks the running animators backward because some entries are removed during the walk.
		transitionValues2 = numOldAnims - 1;
		while (transitionValues2 >= 0) {
			final Animator anim = (Animator)runningAnimators.keyAt(transitionValues2);
			if (anim != null) {
				final AnimationInfo info = (AnimationInfo) runningAnimators.get(anim);
				if (info != null) {
					final Finisher oldTransition = info.transition;
					final View view = info.view;
					// Only animators for views in this root's window are considered.
					if (view != null && windowId.equals(info.windowId)) {
						TransitionValues oldValues = info.values;
						TransitionValues startValues = transition.getTransitionValues(view, true);
						TransitionValues endValues = transition.getMatchedTransitionValues(view, true);
						// If neither lookup found values, falls back to the end values captured
						// for the view.
						if (startValues == null && endValues == null) {
							endValues = (TransitionValues) ((IndexedMap)transitionValues.endValuesMaps.viewValues).get(view);
						}
						// Animators that are running or started are cancelled. Those not yet
						// started are removed from the map directly.
						if ((startValues != null || endValues != null)
								&& oldTransition.isTransitionRequired(oldValues, endValues)) {
							oldTransition.getRootTransition();
							boolean cancel = false;
							if (anim.isRunning()) {
								cancel = true;
							}
							if (cancel || anim.isStarted()) {
								anim.cancel();
							} else {
								runningAnimators.remove(anim);
							}
						}
					}
				}
			}
			transitionValues2--;
		}
		// Builds animators from the paired lists and then runs them.
		transition.createAnimators(sceneRoot, transition.startValuesMaps, transition.endValuesMaps, transition.startViews, transition.endViews);
		transition.runAnimators();
		return true;
	}

	/**
	 * Intentionally empty: only detachment matters.
	 */
	@Override
	public void onViewAttachedToWindow(View view)
	{

	}

	@Override
	public void onViewDetachedFromWindow(View view) {
		// Detachment before the first draw removes both listeners and the pending entry, so
		// onPreDraw does not start this transition later.
		sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
		sceneRoot.removeOnAttachStateChangeListener(this);
		TransitionManager.pendingTransitions.remove(sceneRoot);
		ArrayList list = (ArrayList)TransitionManager.getRunningTransitions().get(sceneRoot);
		// Pauses every transition already running on this root, then ends this transition with
		// true.
		if (list != null && list.size() > 0) {
			for (Finisher t: (ArrayList<Finisher>)list)
				t.pause(sceneRoot);
		}
		this.transition.end(true);
	}
}

/*
 * Runs one of two deferred RecyclerView jobs, chosen by the mode byte. Mode 0 reacts to pending
 * child updates, either by requesting a layout or by acting on the view's flags. Any other mode
 * starts the item animator's queued work: fades for removals start at once, moves and changes wait
 * for removals, and additions wait for both. Each queued list is copied into a batch, recorded on
 * the animator and cleared, so later requests gather in fresh lists.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class RecyclerLayoutRunnable implements Runnable {

    public final byte mode;
    public final RecyclerView recyclerView;

    public RecyclerLayoutRunnable(RecyclerView recyclerView, byte mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // Mode 0 applies pending child view updates; any other mode starts the pending item animations.
        switch (this.mode) {
            case 0: {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView.K && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.I) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.N) {
                        recyclerView.M = true;
                        return;
                    } else {
                        recyclerView.o();
                        return;
                    }
                }
                return;
            }

            default:
                RecyclerView recyclerView = this.recyclerView;
                BaseItemAnimator itemAnimator = recyclerView.f0;
                if (itemAnimator != null) {
                    // The animator must be a StandardItemAnimator, since its pending lists and
                    // durations are read directly.
                    StandardItemAnimator animator = (StandardItemAnimator) itemAnimator;
                    long duration = animator.removeDuration;
                    ArrayList removals = animator.pendingRemovals;
                    // Emptiness is read before any list is cleared, so the delays below still
                    // reflect what was queued.
                    boolean removalsEmpty = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean movesEmpty = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean changesEmpty = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean additionsEmpty = additions.isEmpty();
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        int size = removals.size();
                        for (int i = 0; i < size; i++) {
                            RecyclerViewHolder holder = (RecyclerViewHolder) removals.get(i);
                            View view = holder.itemView;
                            ViewPropertyAnimator viewAnimator = view.animate();
                            // Each holder is recorded in removeAnimations before its fade starts.
                            // RemoveAnimationListener gets the holder, the view and the animator
                            // to finish the removal.
                            animator.removeAnimations.add(holder);
                            viewAnimator.alpha(0.0f).setDuration(duration).setListener(new RemoveAnimationListener(animator, holder, viewAnimator, view)).start();
                        }
                        removals.clear();
                        if (!movesEmpty) {
                            // The batch is a copy, so clearing moves does not empty the batch that
                            // was just recorded in movesList.
                            ArrayList moveBatch = new ArrayList();
                            moveBatch.addAll(moves);
                            animator.movesList.add(moveBatch);
                            moves.clear();
                            AnimationBatchRunnable moveRunner = new AnimationBatchRunnable(animator, moveBatch, (byte) 0);
                            // Moves wait one remove duration when removals are running. Otherwise
                            // they start now. The delay is posted on the first item's view, which
                            // must exist because the batch is non-empty.
                            if (!removalsEmpty) {
                                View firstView = ((PendingMove) moveBatch.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = TransitionNameCache.viewMap;
                                firstView.postOnAnimationDelayed(moveRunner, duration);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (!changesEmpty) {
                            ArrayList changeBatch = new ArrayList();
                            changeBatch.addAll(changes);
                            animator.changesList.add(changeBatch);
                            changes.clear();
                            // Changes follow the same pattern, run by DispatchTask3 mode 7 and
                            // delayed by the remove duration only when something is being removed.
                            DispatchTask3 changeRunner = new DispatchTask3((byte) 7, animator, changeBatch, false);
                            if (!removalsEmpty) {
                                View firstView = ((PendingChange) changeBatch.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = TransitionNameCache.viewMap;
                                firstView.postOnAnimationDelayed(changeRunner, duration);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (!additionsEmpty) {
                            ArrayList additionBatch = new ArrayList();
                            additionBatch.addAll(additions);
                            animator.additionsList.add(additionBatch);
                            additions.clear();
                            AnimationBatchRunnable additionRunner = new AnimationBatchRunnable(animator, additionBatch, (byte) 1);
                            // Additions start at once only when nothing else is queued.
                            if (removalsEmpty && movesEmpty && changesEmpty) {
                                additionRunner.run();
                            } else {
                                // The delay is the remove duration plus the longer of the move and
                                // change durations. Removals of 120 ms with moves and changes of
                                // 250 ms start additions after 370 ms.
                                long removeDelay = !removalsEmpty ? duration : 0L;
                                long moveDelay = !movesEmpty ? animator.moveDuration : 0L;
                                long changeDelay = !changesEmpty ? animator.changeDuration : 0L;
                                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) additionBatch.get(0);
                                Runnable runnable = additionRunner;
                                View firstView = recyclerViewHolder.itemView;
                                WeakHashMap weakHashMap = TransitionNameCache.viewMap;
                                firstView.postOnAnimationDelayed(runnable, removeDelay + Math.max(moveDelay, changeDelay));
                            }
                        }
                    }
                }
                // D0 is cleared whether or not an animator exists.
                recyclerView.D0 = false;
                return;

        }
    }
}

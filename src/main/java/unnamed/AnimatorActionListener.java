/*
 * Each instance serves one animation and picks its reaction in every callback by the kind it was
 * built with. Kind 1 forwards start and end to a transition group's listeners. Kind 11 disables a
 * toggleable view and its inner view for the run and re-enables both afterwards. The other
 * end-time kinds restore a view pager, restart a held animator, run a task, settle a slide or side
 * sheet, or run a finisher once, and kind 7 counts repeats. Kinds with no matching case reach the
 * adapter's empty default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;


import com.calroro.w10launcher.util.CustomViewPager;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One listener type whose behaviour depends on kind. The target must be of the type that kind
 * casts to, or the callback throws ClassCastException. Android calls onAnimationEnd after
 * onAnimationCancel, so for a cancelled animation both branches of a kind run. Kinds 0 and 2 were
 * AppCompat's action bar and Material's bottom sheet listeners, which clear those classes' private
 * state; the libraries keep their own, so they are not kept here.
 */
public final class AnimatorActionListener extends AnimatorListenerAdapter {
    /**
     * Fixed at construction and read on every callback; a value matched by no case in a callback
     * goes to the superclass method for that callback.
     */
    public final byte kind;
    public final Object target;
    /**
     * The target comes first and the kind second, the reverse of how the fields are declared.
     */
    public AnimatorActionListener(Object o, byte b) {
        this.kind = b;
        this.target = o;
    }
    @Override
    public void onAnimationCancel(Animator animator) {
        byte b = this.kind;
        Object obj = this.target;
        switch(b) {
            // Kind 5 sets the drawable's field A to 1f on cancel and calls invalidateSelf so the
            // drawable redraws with that value.
            case 5:
                super.onAnimationCancel(animator);
                ((FocusRingDrawable)obj).A = 1f;
                ((FocusRingDrawable)obj).invalidateSelf();
                return;
            // Re-enabling here as well as on end means a cancelled run also gets the views back;
            // calling setEnabled(true) twice does no harm.
            case 11:
                ((ToggleableView)obj).setEnabled(true);
                ((ToggleableView)obj).innerView.setEnabled(true);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }
    @Override
    public void onAnimationEnd(Animator animator) {
        byte b = this.kind;
        Object obj = this.target;
        switch(b) {
            case 1:
                TransitionGroup transitionGroup = (TransitionGroup)obj;
                // The listeners are copied into a new list before iterating, so a listener that
                // adds or removes listeners inside onEnd does not change the collection being
                // walked.
                Iterator it = new ArrayList(transitionGroup.listeners).iterator();
                while(it.hasNext()) {
                    ((TransitionListener)it.next()).onEnd(transitionGroup);
                }
                return;
            case 3:
                // Kind 3 puts the pager back to its resting setup: clipping on, the stored
                // offscreen limit, a background of 0 and the stored default transformer.
                CustomViewPager customViewPager = (CustomViewPager)obj;
                customViewPager.setClipChildren(true);
                customViewPager.setClipToPadding(true);
                customViewPager.setOffscreenPageLimit(customViewPager.defaultOffscreenPageLimit);
                customViewPager.setBackgroundColor(0);
                ViewParent parent = customViewPager.getParent();
                // restore clipping on the ancestors up to the content root
                while((parent instanceof ViewGroup)) {
                    ViewGroup viewGroup = (ViewGroup)parent;
                    viewGroup.setClipChildren(true);
                    viewGroup.setClipToPadding(true);
                    parent = parent.getParent();
                    // The id is checked only after clipping has been reset, so the content root is
                    // reset too and nothing above it is touched. The loop also stops at the first
                    // parent that is not a ViewGroup.
                    if(viewGroup.getId() == android.R.id.content) {
                        break;
                    }
                }
                customViewPager.setPageTransformer(false, customViewPager.defaultPageTransformer);
                return;
            case 4:
                // Kind 4 restarts the same animator, which gives a loop; resetState runs first so
                // that each new run starts from the reset values.
                AnimatorHolder animatorHolder = (AnimatorHolder)obj;
                animatorHolder.resetState();
                animatorHolder.animator.start();
                return;
            case 6:
                ((Runnable)obj).run();
                return;
            case 8:
                SlideCoordinator slideCoordinator = (SlideCoordinator)obj;
                // Kind 8 zeroes both the view's own translation and the coordinator's offset, so
                // the two do not end up out of step.
                slideCoordinator.view.setTranslationY(0f);
                slideCoordinator.applyOffset(0f);
                return;
            case 9:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)obj;
                // Calls w(5), then asks the view held in p to lay out again, but only if the
                // reference is set and still points to a view.
                sideSheetBehavior.w(5);
                Reference weakReference2 = sideSheetBehavior.p;
                if(weakReference2 != null) {
                    if(weakReference2.get() != null) {
                        ((View)sideSheetBehavior.p.get()).requestLayout();
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((Finisher)obj).run();
                // The listener removes itself after the finisher runs, so a later start of the
                // same animator does not run the finisher again.
                animator.removeListener(this);
                return;
            case 11:
                ((ToggleableView)obj).setEnabled(true);
                ((ToggleableView)obj).innerView.setEnabled(true);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
    @Override
    public void onAnimationRepeat(Animator animator) {
        // Kind 7 pre-increments, so the listener gets 1 on the first repeat, 2 on the second, and
        // so on.
        if(this.kind == 7) {
            super.onAnimationRepeat(animator);
            RepeatCounter repeatCounter = (RepeatCounter)this.target;
            repeatCounter.listener.onRepeat(++repeatCounter.repeatCount);
            return;
        }
        super.onAnimationRepeat(animator);
    }
    @Override
    public void onAnimationStart(Animator animator) {
        byte b = this.kind;
        Object obj = this.target;
        // Kind 1 copies the listener list at start as well, for the same reason as at end.
        if(b == 1) {
            TransitionGroup transitionGroup = (TransitionGroup)obj;
            Iterator it = new ArrayList(transitionGroup.listeners).iterator();
            while(it.hasNext()) {
                ((TransitionListener)it.next()).onStart(transitionGroup);
            }
            return;
        }
        // Both the view and its inner view are disabled while the animation runs.
        if(b == 11) {
            ((ToggleableView)obj).setEnabled(false);
            ((ToggleableView)obj).innerView.setEnabled(false);
            return;
        }
        super.onAnimationStart(animator);
    }
}

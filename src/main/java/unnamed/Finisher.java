package unnamed;

import android.view.View;

/**
 * Runs at the end of a view's exit animation (kind 1): the follow-up task runs, then the view
 * gets back its normal scale and alpha, so it shows right if it is used again.
 */
public final class Finisher implements Runnable {
    public final View view;
    public final Runnable then;
    public final byte kind;

    public Finisher(View view, Runnable then, byte kind) {
        this.view = view;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public final void run() {
        then.run();
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        view.setAlpha(1.0F);
    }
}

package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** A click listener picked by kind. Kind 9 replays the splash animation from its start. */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                LottieAnimationView animationView = (LottieAnimationView) this.target;
                animationView.setProgress(0f);
                animationView.playAnimation();
                break;
            }
        }
    }
}

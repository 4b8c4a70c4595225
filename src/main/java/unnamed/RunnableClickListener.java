package unnamed;

import android.view.View;

/**
 * A click listener picked by kind. Kind 2 runs the action of an option row of the weather
 * settings.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public RunnableClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
            default:
                action.run();
                break;
        }
    }
}

package unnamed;

import android.view.View;

/** Click listener of a drive card on the file explorer's home screen: runs the card's action. */
public final class DriveClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public DriveClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        action.run();
    }
}

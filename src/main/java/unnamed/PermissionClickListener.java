package unnamed;

import android.view.View;

/** A click listener picked by kind. Kind 1 runs the permission row's grant action. */
public final class PermissionClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public PermissionClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                this.action.run();
                break;
            }
        }
    }
}

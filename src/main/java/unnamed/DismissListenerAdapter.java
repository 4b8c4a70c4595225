package unnamed;

import android.content.DialogInterface;

/**
 * Hands a dialog's dismissal to a task: kind 2 runs the Runnable it holds (the icon picker's
 * ResultCallback that releases the candidate icons), kind 7 too (the file explorer's FileListTask
 * that follows its action sheet).
 */
public final class DismissListenerAdapter implements DialogInterface.OnDismissListener {
    public final Object target;
    public final byte kind;

    public DismissListenerAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 2:
            default:
                ((Runnable) target).run();
                return;
        }
    }
}

package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Pops an activity's fragment back stack on back presses: its back callback (ActionRunner kind 4)
 * is enabled while the stack holds entries; otherwise the press goes on to the activity.
 */
public final class FragmentStackManager {
    public final BaseCompatActivity host;
    public final FragmentManager fragmentManager;
    public final ActionRunner backCallback = new ActionRunner(this, (byte) 4);

    public FragmentStackManager(BaseCompatActivity host) {
        this.host = host;
        this.fragmentManager = host.fragmentManager();
        fragmentManager.addOnBackStackChangedListener(
                () -> backCallback.setEnabled(fragmentManager.getBackStackEntryCount() > 0));
        backCallback.setEnabled(fragmentManager.getBackStackEntryCount() > 0);
        host.getBackDispatcher().addCallback(host, backCallback);
    }

    /** Runs the pending fragment transactions, unless the state is saved and loss is not allowed. */
    public void executePendingActions(boolean allowStateLoss) {
        if (allowStateLoss || !fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
    }

    public boolean popBackStackImmediate() {
        return fragmentManager.popBackStackImmediate();
    }
}

/*
 * Runs once the app update service's binder arrives. It turns the binder into an
 * IAppUpdateService, stores it in the shared AppUpdateState and registers the state's death
 * recipient. Then it clears the pending flag and runs the queued tasks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceConnectTask extends TaskBase {
    public final TaskHolder taskHolder;
    public final IBinder binder;

    public ServiceConnectTask(TaskHolder t, IBinder iBinder) {
        super();
        this.taskHolder = t;
        this.binder = iBinder;
    }

    @Override
    public final void connectAndFlush() {
        AppUpdateState state = (AppUpdateState) taskHolder.state;
        int constant = ProtocolConstants.value;
        IAppUpdateService serviceInterface;
        if (binder == null) {
            serviceInterface = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface(
                    "com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // A binder in the same process returns its own interface; otherwise calls go through a
            // proxy that wraps the binder.
            serviceInterface = localInterface instanceof IAppUpdateService
                    ? (IAppUpdateService) localInterface : new AppUpdateServiceProxy(binder);
        }
        state.service = serviceInterface;
        state.callback.log("linkToDeath");
		try {
			state.service.asBinder().linkToDeath(state.deathRecipient, 0);
		} catch (RemoteException e) {
            // A failed registration is only logged, and queued tasks still run.
            state.callback.logError(e, "linkToDeath failed");
        }
        state.pending = false;
        ArrayList pendingTasks = state.pendingTasks;
        // Tasks run in the order they were queued, and the list is cleared only after all of them
        // have run.
        int size = pendingTasks.size();
        for (int i = 0; i < size; i++) {
            ((Runnable) pendingTasks.get(i)).run();
        }
        state.pendingTasks.clear();
    }
}

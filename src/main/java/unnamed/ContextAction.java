package unnamed;

import android.content.Context;

/** A background job on a context, picked by kind; kind 8 loads the launcher preferences. */
public final class ContextAction implements Runnable {
    public final Context context;
    public final byte kind;

    public ContextAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                LauncherUtils.getPrefs(context).getAll();
        }
    }
}

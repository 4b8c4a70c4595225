package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Completion listener of the file explorer's remote settings fetch (kind 9): once the fetch has
 * succeeded, the fetched values are activated, so the next reads see them.
 */
public final class FileListCompletionListener implements OnCompleteListener {
    public final FileListFragment fragment;
    public final byte kind;

    public FileListCompletionListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig.getInstance().activate();
        }
    }
}

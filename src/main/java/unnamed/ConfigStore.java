package unnamed;

import com.google.android.gms.tasks.Task;

/** The cache of the remote config: the task holding the last ConfigSnapshot; guarded by this. */
public final class ConfigStore {
    public Task cached;
}

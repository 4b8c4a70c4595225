package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds one kind of object from the value in module, with the kind code fixed at construction
 * choosing what the value is cast to and what provide returns. Codes 0, 1 and 4 build a new task
 * or executor on every call. Code 2 returns a private app directory and the default returns
 * display metrics, and both are checked non-null. Code 3 wraps an executor service unless it is
 * already a Tag.
 */
public final class SwitchProvider implements Supplier
{
    public final byte kind;

    public final ValueHolder module;

    public SwitchProvider(final ValueHolder value, final byte b) {
        this.kind = b;
        this.module = value;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            case 0: {
                final ClientContext clientContext = (ClientContext) module.value;
                return new ClientTask(clientContext, (byte) 6);
            }
            case 1: {
                final StorageContext storageContext = (StorageContext) module.value;
                return new StorageTask(storageContext, (byte) 7);
            }
            case 2: {
                // Mode 0 is Context.MODE_PRIVATE, so the directory belongs to this app alone.
                final File dir = ((Context) module.value).getDir("", 0);
                NullChecks.checkNotNull(dir);
                return dir;
            }
            case 3: {
                final ExecutorService executorService = (ExecutorService) module.value;
                // A service that is already a Tag is returned as is, so wrapping twice never
                // nests.
                if (executorService instanceof Tag) {
                    return executorService;
                }
                // A scheduled service gets ScheduledExecutorWrapper, which keeps its scheduling
                // type; any other service is wrapped in Tag.
                if (executorService instanceof ScheduledExecutorService) {
                    return new ScheduledExecutorWrapper((ScheduledExecutorService) executorService);
                }
                return new Tag(executorService);
            }
            case 4: {
                return new SequentialExecutor((ExecutorService) module.value);
            }
            // Every code other than 0 to 4 reaches this branch, and module.value must then be a
            // Context.
            default: {
                final DisplayMetrics displayMetrics = ((Context) module.value).getResources().getDisplayMetrics();
                NullChecks.checkNotNull(displayMetrics);
                return displayMetrics;
            }
        }
    }
}

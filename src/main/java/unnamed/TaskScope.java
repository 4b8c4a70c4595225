package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine scope that a lazy layout launches its item animations in.
 */
public final class TaskScope implements CoroutineScope {
    private final CoroutineContext context;

    public TaskScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}

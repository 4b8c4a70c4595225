package unnamed;

/**
 * Posted by ViewItemRepository.startTimeout (kind 15): when a started piece of work runs past its
 * time limit, it asks the repository's task launcher (second) to stop the work of token. The
 * repository's cancelRunnable removes it before then when the work ends in time.
 */
public final class TimeoutTask implements Runnable {
    public final ViewItemRepository repository;
    public final StartStopToken token;
    public final byte kind;

    public TimeoutTask(ViewItemRepository repository, StartStopToken token, byte kind) {
        this.repository = repository;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((TaskLauncher) repository.second).stopWork(token);
    }
}

package unnamed;

/** Without a network, schedules the next try of a load instead of running it now. */
public final class FallbackTask implements Runnable {
    public final ComponentLocator locator;
    public final LoadRequest request;
    public final int attempt;

    public FallbackTask(ComponentLocator locator, LoadRequest request, int attempt) {
        this.locator = locator;
        this.request = request;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        ((RetryScheduler) locator.scheduler).schedule(request, attempt + 1, false);
    }
}

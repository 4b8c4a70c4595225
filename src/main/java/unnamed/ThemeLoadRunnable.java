/*
 * Reads the provider's children, publishes them as the owner's provider array, then posts a kind-0
 * LoadTask carrying the timestamp through the owner. The children are read before taking
 * owner.lock, so the lock covers only the assignment. The post comes after the assignment, so the
 * task is queued only once the new array is in place.
 */
package unnamed;

public final class ThemeLoadRunnable implements Runnable {
    public final LoaderHost owner;
    public final DataProvider provider;
    public final long timestamp;

    public ThemeLoadRunnable(LoaderHost loaderHost, DataProvider dataProvider, long j) {
        this.owner = loaderHost;
        this.provider = dataProvider;
        this.timestamp = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoaderHost loaderHost = this.owner;
        DataProvider dataProvider = this.provider;
        long j = this.timestamp;
        boolean debug = LoaderHost.DEBUG;
        DataProvider[] children = dataProvider.getChildren();
        synchronized (loaderHost.lock) {
            loaderHost.providers = children;
        }
        loaderHost.post(new LoadTask(loaderHost, j, (byte) 0));
    }
}

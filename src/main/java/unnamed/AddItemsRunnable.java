package unnamed;

/** Tells an ItemsCallback, on the thread it runs on, how saving a page's items ended. */
public final class AddItemsRunnable implements Runnable {
    public final ItemsCallback callback;
    public final byte resultCode;

    public AddItemsRunnable(ItemsCallback callback, byte resultCode) {
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onItemsResult(resultCode);
        }
    }
}

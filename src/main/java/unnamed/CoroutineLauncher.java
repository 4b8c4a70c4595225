package unnamed;

public final class CoroutineLauncher {
    public final TaskSource source;

    public CoroutineLauncher(TaskSource source) {
        this.source = source;
    }

    /**
     * Launches {@code task} in a new coroutine and returns an {@link AsyncResult} for it.
     */
    public AsyncResult launch(TaskInput task) {
        ExecutionContext defaultContext = Defaults3.DEFAULT_MODE;

        return FloatClamp.toAsyncResult(
                ToastUtils.launch(CoroutineUtils.createScope(BackgroundContext.INSTANCE),
                        null,
                        new Dispatcher(this, task, null, (byte) 9),
                        3));
    }
}

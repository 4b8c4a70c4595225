package unnamed;

/** Work on a DataSource picked by kind; kind 4 loads the source's value ahead of its first use. */
public final class DataSourceTask implements Runnable {
    public final DataSource source;
    public final byte kind;

    public DataSourceTask(DataSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                source.get();
        }
    }
}

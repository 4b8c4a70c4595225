package unnamed;

/** Reads a data source from a byte offset; position is the read position, peekPosition the peek ahead of it. */
public final class DefaultExtractorInput {
    public final DataSource dataSource;
    public final long streamLength;
    public long position;
    public int peekPosition;

    public DefaultExtractorInput(DataSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = length;
    }
}

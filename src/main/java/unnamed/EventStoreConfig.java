/*
 * Immutable set of five event-store limits with value-based equals, hashCode and toString; DEFAULT
 * supplies the standard values.
 */
package unnamed;

public final class EventStoreConfig {
    /** Use the instance of this class when using default config values. */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(10 * 1024 * 1024, 200, 10000, 7 * 24 * 60 * 60 * 1000L, 80 * 1024);

    /**
     * DEFAULT sets this to 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    /**
     * DEFAULT sets this to 7 * 24 * 60 * 60 * 1000 = 604,800,000, which is seven days if counted
     * in milliseconds; the L suffix makes the final product a long.
     */
    public final long eventCleanUpAge;
    /**
     * DEFAULT sets this to 80 * 1024 = 81,920.
     */
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            // Two configs are equal only when all five fields match; every field is a primitive,
            // so no null checks are needed.
            return (this.maxStorageSizeInBytes == that.maxStorageSizeInBytes)
                    && (this.loadBatchSize == that.loadBatchSize)
                    && (this.criticalSectionEnterTimeoutMs
                    == that.criticalSectionEnterTimeoutMs)
                    && (this.eventCleanUpAge == that.eventCleanUpAge)
                    && (this.maxBlobByteSizePerRow == that.maxBlobByteSizePerRow);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Each long is folded by XOR-ing its high 32 bits into its low 32 bits before the int
        // cast; an eventCleanUpAge of 604,800,000 has zero high bits and so contributes itself.
        h ^= (int) ((this.maxStorageSizeInBytes >>> 32) ^ this.maxStorageSizeInBytes);
        h *= 1000003;
        h ^= this.loadBatchSize;
        h *= 1000003;
        h ^= this.criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge);
        h *= 1000003;
        h ^= this.maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes="
                + maxStorageSizeInBytes
                + ", "
                + "loadBatchSize="
                + loadBatchSize
                + ", "
                + "criticalSectionEnterTimeoutMs="
                + criticalSectionEnterTimeoutMs
                + ", "
                + "eventCleanUpAge="
                + eventCleanUpAge
                + ", "
                + "maxBlobByteSizePerRow="
                + maxBlobByteSizePerRow
                + "}";
    }
}

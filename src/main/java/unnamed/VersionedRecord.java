package unnamed;

/**
 * One version of a value: the version it was written at, and the next older record. A subclass
 * copies the value of another record of its kind (assign) and makes a copy at a new version
 * (copyAt).
 */
public abstract class VersionedRecord {
    public long version;
    public VersionedRecord next;

    public VersionedRecord(long version) {
        this.version = version;
    }

    /** Takes the value of record, a record of the same kind. */
    public abstract void assign(VersionedRecord record);

    /** A new record of the same kind and value, at version. */
    public abstract VersionedRecord copyAt(long version);
}

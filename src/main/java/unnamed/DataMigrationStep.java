package unnamed;

/** A step that moves stored data to the current format before it is read. */
public interface DataMigrationStep {
    /** The data after this step; data itself when there is nothing to move. */
    Object migrate(Object data);
}

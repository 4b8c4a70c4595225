package unnamed;

import androidx.work.impl.WorkDatabase;

/** The work specs table of the work database. */
public final class WorkSpecStore {
    public final WorkDatabase database;

    public WorkSpecStore(WorkDatabase database) {
        this.database = database;
    }
}

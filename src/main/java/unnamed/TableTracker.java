package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

/**
 * Invalidation tracker of the app database: Room's tracker over the given table names, with the
 * shadow-table and view maps the generated code passes (both empty here).
 */
public final class TableTracker extends InvalidationTracker {
    public final String[] tableNames;

    public TableTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                        Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        this.tableNames = tableNames;
    }
}

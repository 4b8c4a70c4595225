package unnamed;

import java.util.List;

/**
 * Told of each SQL statement that the database runs, with its bound arguments.
 */
public interface StatementCallback {
    void onQuery(String sql, List args);
}

package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Database queries picked by kind, run against a SupportSQLiteDatabase; kind 13 lists the ids of the unfinished work specs. */
public final class FunctionDispatcher implements SuspendFunction {
    public final byte kind;

    public FunctionDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object execute(Object receiver) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) receiver;
        // states 2, 3 and 5 are succeeded, failed and cancelled
        List<String> ids = new ArrayList<>();
        Cursor cursor = db.query("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)");
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}

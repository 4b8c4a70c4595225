/*
 * Keeps report events waiting for upload in an SQLite database at schema version 1, along with
 * counts of dropped events. onCreate builds four tables: transport contexts, events whose
 * context_id holds a context's _id, event metadata by event_id, and dropped counts keyed by log
 * source and reason. loadEvents finds the one context row that matches backend, priority and
 * extras, then reads that context's events. recordDroppedEvent opens the writable database itself
 * through getDatabase, while loadEvents works on the database it is handed.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The SQLite store of report events waiting for upload: events by delivery context, and the
 * counts of dropped events by log source and reason.
 */
public final class EventStore extends SQLiteOpenHelper {
    public final EventStoreConfig config;

    public EventStore(Context context, String name, EventStoreConfig config) {
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Up to limit events of the context, oldest first, without their metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, DeliveryContext context, int limit) {
        final ArrayList<StoredEvent> events = new ArrayList<>();
        // Extras are matched as Base64 text, so the bytes must encode to exactly the string in the
        // column; null extras skip encoding.
        final String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.DEFAULT);
        // SQL equality never matches NULL, so absent extras need IS NULL and only two arguments;
        // priority is compared as its ordinal, e.g. the second constant as "1".
        final Cursor contexts = db.query("transport_contexts", new String[] { "_id" },
                extras == null ? "backend_name = ? AND priority = ? AND extras IS NULL" : "backend_name = ? AND priority = ? AND extras = ?",
                extras == null ? new String[] { context.backendName, String.valueOf(context.priority.ordinal()) }
                        : new String[] { context.backendName, String.valueOf(context.priority.ordinal()), extras },
                null, null, null);
        final Long contextId;
        try {
            // Only the first matching context is used; with none, the method returns the empty
            // list.
            contextId = contexts.moveToNext() ? contexts.getLong(0) : null;
        } finally {
            contexts.close();
        }
        if (contextId == null) {
            return events;
        }
        // Ordering by _id with limit as LIMIT returns, for limit 2, the two lowest ids; metadata
        // is not read, so each record gets an empty map.
        final Cursor cursor = db.query("events", new String[] { "_id", "transport_name", "timestamp_ms", "payload" },
                "context_id = ?", new String[] { contextId.toString() }, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Indexes follow the projection: 0 id, 1 transport name, 2 time, 3 payload.
                final StoredEvent.Record record = new StoredEvent.Record(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), Collections.<String, String>emptyMap());
                events.add(new StoredEvent(cursor.getLong(0), context, record));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Adds count to the dropped events of the log source for the reason. */
    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
        final SQLiteDatabase db = getDatabase();
        final String[] args = { logSource, String.valueOf(reason.code) };
        // The primary key is (log_source, reason), so an existing pair must be updated rather than
        // inserted again.
        final Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        final boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        if (exists) {
            // Adds to the stored total: 5 dropped before plus count 3 leaves 8.
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", args);
        } else {
            final ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.code);
            values.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, values);
        }
    }

    /** The events' ids as an SQL list, e.g. "(1,2,3)". */
    public static String toInClause(Iterable<StoredEvent> events) {
        // Ids 4 and 9 give "(4,9)"; an empty iterable gives "()".
        final StringBuilder builder = new StringBuilder("(");
        final Iterator<StoredEvent> iterator = events.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().id);
            // The comma goes only between ids, never after the last.
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        return builder.append(')').toString();
    }
}

package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the app database. It bridges Room's runtime to the generated AppDatabase_Impl: the open
 * helper is built around the delegate from createDelegate, the invalidation tracker comes from
 * createTableTracker, and clearing the tables is left to the delegate, which knows them.
 */
public abstract class BaseDatabase extends RoomDatabase {

    /**
     * Creates, drops and validates the tables; asked for once, when the open helper is built.
     */
    public abstract DatabaseDelegate createDelegate();

    /**
     * Tracks writes to every table so that observers hear about them.
     */
    public abstract TableTracker createTableTracker();

    public abstract Map<Class<?>, List<Class<?>>> getTypeConverterClasses();

    public abstract Set getAutoMigrationSpecs();

    public abstract List createAutoMigrations(LinkedHashMap autoMigrationSpecs);

    /**
     * The delegate the open helper was built with, or null before init.
     */
    public DatabaseDelegate delegate;

    @Override
    public void init(DatabaseConfiguration configuration) {
        // Automatic migrations are registered next to the builder's own before the helper opens.
        LinkedHashMap specs = new LinkedHashMap();
        for (Object spec : getAutoMigrationSpecs()) {
            specs.put(spec.getClass(), spec);
        }
        List migrations = createAutoMigrations(specs);
        if (migrations != null && !migrations.isEmpty()) {
            configuration.migrationContainer.addMigrations(
                    (Migration[]) migrations.toArray(new Migration[0]));
        }
        super.init(configuration);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        DatabaseDelegate openDelegate = createDelegate();
        this.delegate = openDelegate;
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, openDelegate,
                openDelegate.identityHash, openDelegate.legacyIdentityHash);
        SupportSQLiteOpenHelper.Configuration helperConfiguration =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(callback)
                        .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return createTableTracker();
    }

    /**
     * Deletes every row of every table in one transaction, then checkpoints and compacts the file.
     */
    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        DatabaseDelegate openDelegate = delegate != null ? delegate : createDelegate();
        try {
            beginTransaction();
            openDelegate.clearAllTables(db);
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Runs block against a connection to this database and returns its result. With
     * inTransaction the block runs inside one transaction, which is committed only when the block
     * returns normally. A write outside a transaction tells the invalidation tracker to refresh.
     */
    public Object performBlocking(boolean readOnly, boolean inTransaction, SuspendFunction block) {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        DbConnection connection = new DbConnection(db);
        if (inTransaction) {
            beginTransaction();
            try {
                Object result = block.execute(connection);
                setTransactionSuccessful();
                return result;
            } finally {
                endTransaction();
            }
        }
        Object result = block.execute(connection);
        if (!readOnly) {
            getInvalidationTracker().refreshVersionsAsync();
        }
        return result;
    }

    /**
     * Runs task inside one transaction.
     */
    public void runTask(Runnable task) {
        runInTransaction(task);
    }

    /**
     * Inserts the entities through adapter in one transaction; a row with id 0 gets a new id.
     */
    public void insertInTransaction(InsertAdapter adapter, Object[] entities) {
        assertNotSuspendingTransaction();
        beginTransaction();
        try {
            adapter.insert(getOpenHelper().getWritableDatabase(), entities);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Deletes (or updates) the rows of the entities through adapter in one transaction; returns
     * how many rows it touched.
     */
    public int deleteInTransaction(ChangeAdapter adapter, Object[] entities) {
        assertNotSuspendingTransaction();
        beginTransaction();
        try {
            int count = adapter.handleMultiple(getOpenHelper().getWritableDatabase(), entities);
            setTransactionSuccessful();
            return count;
        } finally {
            endTransaction();
        }
    }

    /**
     * Hooks the delegate calls when the database file is created, before any callback sees it.
     */
    public void dispatchOnCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                mCallbacks.get(i).onCreate(db);
            }
        }
    }

    /**
     * Hooks the delegate calls on every open: the database becomes this instance's, the
     * invalidation tracker installs its triggers, then the builder's callbacks run.
     */
    public void dispatchOnOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                mCallbacks.get(i).onOpen(db);
            }
        }
    }
}

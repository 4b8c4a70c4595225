/*
 * Opens a database through an lx1 delegate that an mh5 builds lazily from a uc initializer holding
 * this object. getWritableDatabase() forces the delegate into existence and asks it for a database
 * with b(true). close() and setWriteAheadLoggingEnabled() reach the delegate only when
 * lazyDelegate.a() is true, so calling either one first creates nothing.
 */
package unnamed;

import android.content.Context;

public final class DelegatingOpenHelper implements ag5 {
    public boolean writeAheadLoggingEnabled;
    public final Context context;
    public final String databaseName;
    public final rj4 callback;
    public final boolean useNoBackup;
    public final boolean useBackupFlag;
    public final mh5 lazyDelegate;

    public DelegatingOpenHelper(Context context, String databaseName, rj4 callback, boolean useNoBackup, boolean useBackupFlag) {
        super();
        // Calling getClass() makes a null context or callback throw NullPointerException at
        // construction.
        context.getClass();
        callback.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.callback = callback;
        this.useNoBackup = useNoBackup;
        this.useBackupFlag = useBackupFlag;
        uc initializer = new uc(this, (byte) 16);
        lazyDelegate = new mh5(initializer);
    }

    @Override
    public hx1 getWritableDatabase() {
        return ((lx1) lazyDelegate.getValue()).b(true);
    }

    @Override
    public void close() {
        mh5 lazy = lazyDelegate;
        // Only close the delegate if it has already been created
        if (lazy.a()) {
            ((lx1) lazy.getValue()).close();
        }
    }

    @Override
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mh5 lazy = lazyDelegate;
        if (lazy.a()) {
            ((lx1) lazy.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The flag is stored even when no delegate exists yet, so this object always keeps the
        // latest setting.
        writeAheadLoggingEnabled = enabled;
    }
}

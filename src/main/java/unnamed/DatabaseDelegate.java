package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's open delegate with the identity hashes that the open helper writes to and checks
 * against room_master_table. A change of schema needs a new version and a new identity hash.
 */
public abstract class DatabaseDelegate extends RoomOpenHelper.Delegate {
    public final String identityHash;
    public final String legacyIdentityHash;

    public DatabaseDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version);
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * Deletes every row of every table; called inside a transaction.
     */
    public abstract void clearAllTables(SupportSQLiteDatabase db);
}

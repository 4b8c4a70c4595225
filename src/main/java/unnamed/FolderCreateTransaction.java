package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calroro.w10launcher.DB.AppDatabase_Impl;

/**
 * The writes that turn two desktop shortcuts into a folder, run inside the caller's transaction
 * (kind 1): both apps are stored inside the folder, the first shortcut's row is rewritten as the
 * folder icon and the second shortcut's row is deleted.
 */
public final class FolderCreateTransaction implements Runnable {
    public final byte kind;
    public final ViewItemRepository repository;
    public final DesktopItemEntity firstEntry;
    public final DesktopItemEntity secondEntry;
    public final DesktopItemEntity folderEntity;
    public final DesktopItemEntity removedEntity;

    public FolderCreateTransaction(ViewItemRepository repository, DesktopItemEntity firstEntry, DesktopItemEntity secondEntry,
                                   DesktopItemEntity folderEntity, DesktopItemEntity removedEntity, byte kind) {
        this.kind = kind;
        this.repository = repository;
        this.firstEntry = firstEntry;
        this.secondEntry = secondEntry;
        this.folderEntity = folderEntity;
        this.removedEntity = removedEntity;
    }

    @Override
    public final void run() {
        SupportSQLiteDatabase db = ((AppDatabase_Impl) repository.first).getOpenHelper().getWritableDatabase();
        // Kind 14 inserts into ViewItemTable; the new rows get fresh ids.
        new InsertAdapter((byte) 14).insert(db, new Object[]{firstEntry, secondEntry});
        // Kind 6 rewrites every column of a row, kind 5 deletes it.
        new ChangeAdapter((byte) 6).handleMultiple(db, new Object[]{folderEntity});
        new ChangeAdapter((byte) 5).handleMultiple(db, new Object[]{removedEntity});
    }
}

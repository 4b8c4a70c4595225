package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Writes the recent apps back as the given list (RecentAppEntity rows): every stored entry goes,
 * then the list is inserted. The caller owns the transaction; kind records which caller made it.
 */
public final class RecentAppsWriter {
    public final List entries;
    public final byte kind;

    public RecentAppsWriter(List entries, byte kind) {
        this.entries = entries;
        this.kind = kind;
    }

    public void write() {
        RecentAppDao dao = FileExplorerApp.getDatabase().getRecentAppDao();
        dao.deleteAll();
        dao.insertAll((RecentAppEntity[]) entries.toArray(new RecentAppEntity[0]));
    }
}

/*
 * Runnable that acts on a FileListFragment in one of two ways, picked by a mode byte. Mode 0
 * clears the fragment's entries and starts a load; any other mode turns the next page of up to 50
 * documents into FileListEntry objects and passes them, with the token, end index and document
 * array, to the fragment's runOnUiThreadSafely. The fragment's entries, document array and page
 * count are touched here only while holding its lockObject.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calroro.w10launcher.model.FileListEntry;

import java.util.ArrayList;
import java.util.Date;

public final class FileListLoadTask implements Runnable {
    public final byte mode;
    public final FileListFragment owner;
    public final long token;

    public FileListLoadTask(FileListFragment themeFragment, long token, byte b) {
        super();
        this.mode = b;
        this.owner = themeFragment;
        this.token = token;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                FileListFragment themeFragment = this.owner;
                long token = this.token;
                Object tabManager = themeFragment.lockObject;
                synchronized(tabManager) {
                    // A newer load has replaced this token, so this stale reset stops without
                    // clearing anything.
                    if(token != themeFragment.loadToken) {
                        return;
                    }

                    themeFragment.entries.clear();
                    themeFragment.fileAdapter.refresh();
                }

                themeFragment.loadMoreEntries(token);
                break;
            default:
                tabManager = this.owner;
                token = this.token;
                ArrayList list = new ArrayList();
                DocumentFile[] documentFiles;
                int endIndex;
                int index;
                synchronized(((FileListFragment)tabManager).lockObject) {
                    documentFiles = ((FileListFragment)tabManager).documentEntries;
                    int heap = ((FileListFragment)tabManager).loadedCount;
                    // Pages are 50 entries wide: with loadedCount 2 and 120 documents the slice
                    // covers indices 100 to 119.
                    endIndex = Math.min(heap * 50 + 50, documentFiles.length);
                    index = heap * 50;
                }

                boolean showHidden = false;
                // Dot-prefixed names are listed only when the fragment has a store and the default
                // shared preference showHidden is true.
                if((((FileListFragment)tabManager).getStore() != null) && (PreferenceManager.getDefaultSharedPreferences(((FileListFragment)tabManager).getStore().context).getBoolean("showHidden", false))) {
                    showHidden = true;
                }

                while(true) {
                    if((index >= endIndex) || (index >= documentFiles.length)) break;

                    DocumentFile current = documentFiles[index];
                    // Skipped entries still use up a slot of the page, so a page can yield fewer
                    // than 50 entries.
                    if(current == null) {
                        index += 1;
                        continue;
                    }

                    String name = current.getName();
                    if(name == null) {
                        index += 1;
                        continue;
                    }

                    if(!showHidden && name.startsWith(".")) {
                        index += 1;
                        continue;
                    }

                    FileListEntry fileListEntry = new FileListEntry();
                    fileListEntry.setName(name);
                    fileListEntry.setDocumentFile(current);
                    // Every non-null entry is cast to TreeDocFile here; any other DocumentFile
                    // type throws ClassCastException.
                    fileListEntry.setDocumentUri(((TreeDocFile)current).uri);
                    boolean isDirectory = current.isFile();
                    fileListEntry.setDirectory(!isDirectory);
                    long size = 0;
                    // Size is queried only for entries whose isFile is true; the rest keep size 0
                    // and a null MIME type, and are flagged as directories.
                    if(isDirectory) {
                        size = ToastUtils.queryLong((((TreeDocFile)current).context), (((TreeDocFile)current).uri), "_size", 0L);
                    }

                    fileListEntry.setSize(size);
                    fileListEntry.setLastModified(new Date(ToastUtils.queryLong((((TreeDocFile)current).context), (((TreeDocFile)current).uri), "last_modified", 0L)));
                    fileListEntry.setMimeType((isDirectory) ? current.getType() : null);
                    Context context = ((TreeDocFile)current).context;
                    Uri uri = ((TreeDocFile)current).uri;
                    // protected when not readable by us and the provider can't describe it
                    boolean isProtected = (context.checkCallingOrSelfUriPermission(uri, 1) != 0
                            || TextUtils.isEmpty(ToastUtils.queryString(context, uri, "mime_type"))) && !current.canRead();
                    // The permission check above asks about mode 1, read access; any result other
                    // than 0, the granted value, counts as not readable.
                    fileListEntry.setProtected(isProtected);

                    list.add(fileListEntry);
                    index += 1;
                }

                ((FileListFragment)tabManager).runOnUiThreadSafely(new FileListResult(((FileListFragment)tabManager), token, list, endIndex, documentFiles));
                break;
        }
    }
}

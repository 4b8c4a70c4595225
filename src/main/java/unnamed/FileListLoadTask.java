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
    public final ThemeFragment owner;
    public final long token;

    public FileListLoadTask(ThemeFragment themeFragment, long token, byte b) {
        super();
        this.mode = b;
        this.owner = themeFragment;
        this.token = token;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ThemeFragment themeFragment = this.owner;
                long token = this.token;
                Object tabManager = themeFragment.lockObject;
                synchronized(tabManager) {
                    if(token != themeFragment.loadToken) {
                        return;
                    }

                    themeFragment.entries.clear();
                    themeFragment.fileAdapter.refresh();
                }

                themeFragment.startLoadIfCurrent(token);
                break;
            default:
                tabManager = this.owner;
                token = this.token;
                ArrayList list = new ArrayList();
                DocumentItem[] documentFiles;
                int endIndex;
                int index;
                synchronized(((ThemeFragment)tabManager).lockObject) {
                    documentFiles = ((ThemeFragment)tabManager).folderItems;
                    int heap = ((ThemeFragment)tabManager).loadedCount;
                    endIndex = Math.min(heap * 50 + 50, documentFiles.length);
                    index = heap * 50;
                }

                boolean showHidden = false;
                if((((ThemeFragment)tabManager).getStore() != null) && (PreferenceManager.getDefaultSharedPreferences(((ThemeFragment)tabManager).getStore().context).getBoolean("showHidden", false))) {
                    showHidden = true;
                }

                while(true) {
                    if((index >= endIndex) || (index >= documentFiles.length)) break;

                    DocumentItem current = documentFiles[index];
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
                    fileListEntry.setDocumentUri(((DocumentFileImpl)current).uri);
                    boolean isDirectory = current.isFile();
                    fileListEntry.setDirectory(!isDirectory);
                    long size = 0;
                    if(isDirectory) {
                        size = ToastUtils.queryLong((((DocumentFileImpl)current).context), (((DocumentFileImpl)current).uri), "_size", 0L);
                    }

                    fileListEntry.setSize(size);
                    fileListEntry.setLastModified(new Date(ToastUtils.queryLong((((DocumentFileImpl)current).context), (((DocumentFileImpl)current).uri), "last_modified", 0L)));
                    fileListEntry.setMimeType((isDirectory) ? current.getType() : null);
                    Context context = ((DocumentFileImpl)current).context;
                    Uri uri = ((DocumentFileImpl)current).uri;
                    // protected when not readable by us and the provider can't describe it
                    boolean isProtected = (context.checkCallingOrSelfUriPermission(uri, 1) != 0
                            || TextUtils.isEmpty(ToastUtils.queryString(context, uri, "mime_type"))) && !current.canRead();
                    fileListEntry.setProtected(isProtected);

                    list.add(fileListEntry);
                    index += 1;
                }

                ((ThemeFragment)tabManager).runOnUiSafely(new FileListResult(((ThemeFragment)tabManager), token, list, endIndex, documentFiles));
                break;
        }
    }
}

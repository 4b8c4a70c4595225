/*
 * Runs one of fourteen actions picked by the byte kind: thirteen numbered cases and a default for
 * any other value. Each action reads target, index and payload as the types it expects. The
 * actions deliver activity results into a registry, refresh font and ringtone lists, fill preview
 * thumbnails, open or remove home-screen groups, prune, reload or look up widgets, save downloaded
 * stickers into the shared image store, and apply blurred backgrounds. Several kinds do network or
 * blocking database work first and then post a follow-up task to the UI thread with runOnUiThread,
 * which hands the results back to the screen. The four constructors differ only in argument order
 * and store the same fields.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.StickerItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 12 have their own cases, and any other value,
     * including negative bytes, falls through to the widget-picker default.
     */
    public final byte kind;
    /**
     * Its meaning depends on kind: a request code, list position, preview page, group id, widget
     * id, folder icon index, sheet flags or a blur token.
     */
    public final int index;
    /**
     * Stored as Object and cast in run() to the type the chosen kind expects. A mismatched kind
     * and target fails with ClassCastException only when run() executes.
     */
    public final Object target;
    public final Object payload;

    /**
     * Accepts a KeyEvent.Callback, but the value is kept in the untyped target field just like the
     * other constructors.
     */
    public ActionRunnable(int index, KeyEvent.Callback target, Object payload, byte kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
        this.payload = payload;
    }

    public ActionRunnable(Object target, int index, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    public ActionRunnable(Object target, Object payload, int index, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * Always builds kind 4, the home-screen group action. The payload is the group name and index
     * is 0 (remove) or 1 (open).
     */
    public ActionRunnable(HomeScreenView target, String payload, int index, Marker marker) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.index;
                Object result = ((ResultHolder) this.payload).result;
                // requestKeys maps a request code to its registered key. An unknown code has no
                // key, so the result is dropped without any effect.
                String key = registry.requestKeys.get(requestCode);
                if (key != null) {
                    RegistryEntry entry = registry.entries.get(key);
                    ResultReceiver receiver = entry != null ? entry.callback : null;
                    // With no live callback, the key leaves waiting and the result is stored in
                    // pendingResults under that key instead of being delivered now.
                    if (receiver == null) {
                        registry.waiting.remove(key);
                        registry.pendingResults.put(key, result);
                    } else if (registry.dispatched.remove(key)) {
                        receiver.receive(result);
                    }
                } else {
                    return;
                }
                return;
            case 1:
                ResultRegistry senderRegistry = (ResultRegistry) this.target;
                int requestCode2 = this.index;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.payload;
                // Turns the send failure into an ordinary result with resultCode 0
                // (Activity.RESULT_CANCELED). The exception travels as an extra on an
                // intent-sender-request Intent.
                senderRegistry.dispatch(requestCode2, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            case 2:
                MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) this.target;
                FontItem fontItem = (FontItem) this.payload;
                int fontPosition = this.index;
                // The adapter is refreshed before the font at fontPosition is marked selected, so
                // the selection is applied to the refreshed state.
                multiTypeAdapter2.refresh();
                multiTypeAdapter2.selectFont(fontItem, fontPosition);
                return;
            case 3:
                PreviewHolder previewHolder = (PreviewHolder) this.target;
                int pageNumber = this.index;
                Bitmap[] bitmapArray = (Bitmap[]) this.payload;
                // Guards against stale loads. Bitmaps produced for page 3 are ignored if the
                // holder has since moved to page 4, so a reused holder never shows another page's
                // previews.
                if (pageNumber == previewHolder.page) {
                    int slot = 0;
                    int length = bitmapArray.length;
                    while (slot < length) {
                        Bitmap item = bitmapArray[slot];
                        // A null slot leaves that view's current image in place. Slot i always
                        // goes to previewViews[i], so the bitmap array must not be longer than
                        // previewViews.
                        if (item != null) {
                            previewHolder.previewViews[slot].setImageBitmap(item);
                        }
                        slot++;
                    }
                    return;
                }
                return;
            case 4:
                HomeScreenView homeScreenView = (HomeScreenView) this.target;
                String groupName = (String) this.payload;
                int groupId = this.index;
                // Only ids 0 and 1 act: 0 removes the widget item named groupName, and 1 opens the
                // group. A null name or any other id does nothing.
                if (groupName != null && groupId <= 1 && groupId >= 0) {
                    if (groupId != 0) {
                        Activity hostActivity = HomeGridUtils.getActivity(homeScreenView);
                        TileItem found = null;
                        for (TileItem tileItem : homeScreenView.getItems()) {
                            // Takes the first item of type 5 whose title equals groupName. Later
                            // items with the same title are never considered.
                            if (tileItem.type == 5 && groupName.equals(tileItem.title)) {
                                found = tileItem;
                                break;
                            }
                        }
                        // Opening needs both a matching tile and a host Activity. Without either
                        // one the request is silently skipped.
                        if (found != null && hostActivity != null) {
                            Dispatcher2.execute(new OpenGroupTask((int) found.id, groupName, homeScreenView.getPage(), hostActivity, homeScreenView));
                        }
                        return;
                    }
                    HomeGridUtils.removeWidgetItem(homeScreenView, groupName, true, null);
                }
                return;
            case 5:
                MainActivity mainActivity = (MainActivity) this.target;
                Iterator it = ((ArrayList) this.payload).iterator();
                int newWidgetId = this.index;
                boolean debugFlag = MainActivity.debugMode;
                // Example: ids [12, 15, 20] with newWidgetId 15 checks only 12 and 20. Each one
                // that still has a matching "Widgets" row is removed on the UI thread.
                while (it.hasNext()) {
                    int id = ((Integer) it.next()).intValue();
                    // The database lookup happens on this thread, and only the removal itself is
                    // posted to the UI thread.
                    if (id != newWidgetId && FileExplorerApp.getInstance().getDao().findItem(10004, id, "Widgets", false) != null) {
                        mainActivity.runOnUiThread(new WidgetRemovalTask(mainActivity, id, (byte) 1));
                    }
                }
                return;
            case 6:
                MainActivity mainActivity2 = (MainActivity) this.target;
                ViewItem viewItem = (ViewItem) this.payload;
                int iconIndex = this.index;
                boolean debugFlag2 = MainActivity.debugMode;
                ViewItemRepository itemDao = FileExplorerApp.getInstance().getDao();
                String label = viewItem.label;
                String parentFolder = viewItem.parentFolder;
                String type = viewItem.type;
                // Rows are matched by label, page, parent folder and type. Only the first match is
                // updated, even when several rows qualify.
                List matches = itemDao.getItemsByFilter(label, viewItem.pageNo, parentFolder, type);
                if (!matches.isEmpty()) {
                    ViewItem entity = LauncherUtils2.toViewItem((DesktopItemEntity) matches.get(0));
                    // iconIndex indexes the folder_imgs_name array, so it must lie inside that
                    // array or an ArrayIndexOutOfBoundsException is thrown.
                    entity.resIdName = mainActivity2.getResources().getStringArray(R.array.folder_imgs_name)[iconIndex];
                    entity.folderIconIndex = iconIndex;
                    // Clears useTheme together with setting the chosen icon name and index before
                    // the first matching row is written back.
                    entity.useTheme = false;
                    LauncherUtils2.updateEntity((DesktopItemEntity) matches.get(0), entity);
                    // The UI follow-up is posted only after the row is updated. When nothing
                    // matches, nothing is posted.
                    mainActivity2.runOnUiThread(new ActionRunnable2(mainActivity2, viewItem, (byte) 20));
                }
                return;
            case 7:
                MainActivity mainActivity3 = (MainActivity) this.target;
                // Delegates to addWidget, passing this.index as its second argument.
                mainActivity3.addWidget(0, this.index, true, null);
                return;
            case 8:
                MainActivity mainActivity4 = (MainActivity) this.target;
                int sheetFlags = this.index;
                StartMenuIcons sheetState = (StartMenuIcons) this.payload;
                boolean debugFlag3 = MainActivity.debugMode;
                // The sheet state is applied only while the activity is active and its sheetFlags
                // still equal the flags captured here. Otherwise the result is dropped.
                if (MainActivity.isActive && sheetFlags == mainActivity4.sheetFlags) {
                    mainActivity4.sheetState = sheetState;
                    mainActivity4.applySheetState(sheetState);
                    return;
                }
                return;
            case 9:
                RingtoneListAdapter ringtoneListAdapter = (RingtoneListAdapter) this.target;
                RingtoneItem ringtoneItem = (RingtoneItem) this.payload;
                int ringtonePosition = this.index;
                // Same order as the font case: refresh first, then select the ringtone at
                // ringtonePosition.
                ringtoneListAdapter.refresh();
                ringtoneListAdapter.selectRingtone(ringtoneItem, ringtonePosition);
                return;
            case 10:
                MultiTypeAdapter2 multiTypeAdapter22 = (MultiTypeAdapter2) this.target;
                StickerItem stickerItem = (StickerItem) this.payload;
                int stickerPosition = this.index;
                // For this kind the adapter's state field holds the Context and its host field
                // holds the directory that downloaded stickers go to.
                Context context = (Context) multiTypeAdapter22.state;
                boolean saved = false;
                // The local copy is named after the sticker id, for example "42.png" inside the
                // host directory.
                File currentStickers = new File((File) multiTypeAdapter22.host, stickerItem.stickerId + ".png");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(stickerItem.url).openConnection();
                    connection.connect();
                    // Only HTTP 200 proceeds. Any other status leaves saved false, and the local
                    // file is deleted further down.
                    if (connection.getResponseCode() == 200) {
                        // Copies the response body in 4096-byte chunks until read returns -1.
                        // Try-with-resources closes both streams even when a write fails.
                        try (InputStream inputStream = connection.getInputStream();
                             FileOutputStream outputStream = new FileOutputStream(currentStickers)) {
                            byte[] buffer = new byte[4096];
                            int read = inputStream.read(buffer);
                            while (true) {
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                                read = inputStream.read(buffer);
                            }
                        }
                        ContentValues values = new ContentValues();
                        values.put("_display_name", stickerItem.name + "_" + stickerItem.stickerId + ".png");
                        values.put("mime_type", "image/png");
                        // From API 29 onward, the image goes under Pictures/LauncherStickers and
                        // is marked pending, which keeps it hidden from other apps until its bytes
                        // are written.
                        if (Build.VERSION.SDK_INT >= 29) {
                            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/LauncherStickers");
                            values.put("is_pending", Integer.valueOf(1));
                        }
                        Uri itemUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        // A failed insert returns null, which leaves saved false. The media store
                        // then gets no entry and the local file is removed.
                        if (itemUri != null) {
                            try (InputStream docInputStream = new FileInputStream(currentStickers);
                                 OutputStream docOutputStream = context.getContentResolver().openOutputStream(itemUri)) {
                                byte[] buffer2 = new byte[4096];
                                int read2 = docInputStream.read(buffer2);
                                while (true) {
                                    if (read2 == -1) {
                                        break;
                                    }
                                    docOutputStream.write(buffer2, 0, read2);
                                    read2 = docInputStream.read(buffer2);
                                }
                            }
                            // Clears the pending flag once the copy has finished, so the image
                            // becomes visible in the shared store.
                            if (Build.VERSION.SDK_INT >= 29) {
                                values.clear();
                                values.put("is_pending", 0);
                                context.getContentResolver().update(itemUri, values, null, null);
                            }
                            saved = true;
                        }
                    }
                } catch (Exception e3) {
                    // Any exception from the network, file or content-resolver steps is logged
                    // here, and saved stays false.
                    ErrorLog.log("StickersAdapter", e3);
                } finally {
                    if (connection != null) {
                        // The connection is released on every path, including after an exception.
                        connection.disconnect();
                    }
                }
                if (!saved) {
                    // The local file is removed only when saving failed. A successful download
                    // keeps its copy in the host directory.
                    currentStickers.delete();
                }
                // The UI update, which carries the saved flag, is posted only when the context is
                // an Activity. Any other context gets no callback.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new UiUpdate(multiTypeAdapter22, stickerItem, stickerPosition, saved));
                    return;
                }
                return;
            case 11:
                int pageToUpdate = this.index;
                Activity activity = (Activity) this.target;
                TaggedStateHolder widgetState = (TaggedStateHolder) this.payload;
                // Only pageToUpdate's own desktop rows are read. The page's "Widgets" rows are then
                // appended.
                List entities = (List) ((BaseDatabase) FileExplorerApp.getInstance().getDao().first).performBlocking(true, false, new DbRangeQueryCallback(pageToUpdate, pageToUpdate, (byte) 0));
                List widgetItems = FileExplorerApp.getInstance().getDao().getItemsByPageAndName(pageToUpdate, "Widgets");
                // If the range query returns null, the widget rows are not used either and an
                // empty list is posted. Otherwise the returned list must be mutable for addAll.
                if (entities != null) {
                    entities.addAll(widgetItems);
                }
                ArrayList viewItems = new ArrayList();
                if (entities != null) {
                    // Copies every stored column of each row into a fresh ViewItem. The row's
                    // notiCount lands in the ViewItem's noti_count field.
                    for (int entityIndex = 0; entityIndex < entities.size(); entityIndex++) {
                        ViewItem temp = new ViewItem();
                        temp.userId = ((DesktopItemEntity) entities.get(entityIndex)).userId;
                        temp.mID = ((DesktopItemEntity) entities.get(entityIndex)).id;
                        temp.xL = ((DesktopItemEntity) entities.get(entityIndex)).xL;
                        temp.yL = ((DesktopItemEntity) entities.get(entityIndex)).yL;
                        temp.xP = ((DesktopItemEntity) entities.get(entityIndex)).xP;
                        temp.yP = ((DesktopItemEntity) entities.get(entityIndex)).yP;
                        temp.pkg = ((DesktopItemEntity) entities.get(entityIndex)).pkg;
                        temp.label = ((DesktopItemEntity) entities.get(entityIndex)).label;
                        temp.rename = ((DesktopItemEntity) entities.get(entityIndex)).rename;
                        temp.type = ((DesktopItemEntity) entities.get(entityIndex)).type;
                        temp.useMask = ((DesktopItemEntity) entities.get(entityIndex)).useMask;
                        temp.widgetId = ((DesktopItemEntity) entities.get(entityIndex)).widgetId;
                        temp.widgetWidthDp = ((DesktopItemEntity) entities.get(entityIndex)).widgetWidthDp;
                        temp.widgetHeightDp = ((DesktopItemEntity) entities.get(entityIndex)).widgetHeightDp;
                        temp.parentFolder = ((DesktopItemEntity) entities.get(entityIndex)).parentFolder;
                        temp.useTheme = ((DesktopItemEntity) entities.get(entityIndex)).useTheme;
                        temp.themePackage = ((DesktopItemEntity) entities.get(entityIndex)).themePackage;
                        temp.themeResIdName = ((DesktopItemEntity) entities.get(entityIndex)).themeResIdName;
                        temp.url = ((DesktopItemEntity) entities.get(entityIndex)).url;
                        temp.resIdName = ((DesktopItemEntity) entities.get(entityIndex)).resIdName;
                        temp.spanX = ((DesktopItemEntity) entities.get(entityIndex)).spanX;
                        temp.spanY = ((DesktopItemEntity) entities.get(entityIndex)).spanY;
                        temp.time = ((DesktopItemEntity) entities.get(entityIndex)).time;
                        temp.infoName = ((DesktopItemEntity) entities.get(entityIndex)).infoName;
                        temp.noti_count = ((DesktopItemEntity) entities.get(entityIndex)).notiCount;
                        temp.folderIconIndex = ((DesktopItemEntity) entities.get(entityIndex)).folderIconIndex;
                        temp.isHidden = ((DesktopItemEntity) entities.get(entityIndex)).isHidden;
                        temp.isLocked = ((DesktopItemEntity) entities.get(entityIndex)).isLocked;
                        temp.isSystemWidget = ((DesktopItemEntity) entities.get(entityIndex)).isSystemWidget;
                        temp.notiColor = ((DesktopItemEntity) entities.get(entityIndex)).notiColor;
                        temp.isCurrentUser = ((DesktopItemEntity) entities.get(entityIndex)).isCurrentUser;
                        temp.tintColor = ((DesktopItemEntity) entities.get(entityIndex)).tintColor;
                        temp.color = ((DesktopItemEntity) entities.get(entityIndex)).color;
                        temp.colorPos = ((DesktopItemEntity) entities.get(entityIndex)).colorPos;
                        temp.pageNo = ((DesktopItemEntity) entities.get(entityIndex)).pageNo;
                        temp.isResizeEnabled = ((DesktopItemEntity) entities.get(entityIndex)).isResizeEnabled;
                        viewItems.add(temp);
                    }
                }
                for (int itemIndex = 0; itemIndex < viewItems.size(); itemIndex++) {
                    ViewItem item = (ViewItem) viewItems.get(itemIndex);
                    // Only system widgets with a positive widgetId are loaded into the widget
                    // host. Other items are passed on unchanged.
                    if (item.isSystemWidget && item.widgetId > 0) {
                        try {
                            WidgetHostHelper.loadWidget(activity, item.widgetId);
                        } catch (RuntimeException ignored) {
                            // a single failing widget does not stop the others
                        }
                    }
                }
                // The items are posted to the UI thread even when the list is empty, so the page
                // is always refreshed once the load finishes.
                activity.runOnUiThread(new ResultRunnable((byte) 7, widgetState, viewItems, false));
                return;
            case 12:
                int token = this.index;
                View target = (View) this.target;
                Drawable drawable = (Drawable) this.payload;
                Bitmap bitmap = BlurUtils.cachedBitmap;
                int current = 0;
                // The per-view counter is read under the class lock. A view with no entry counts
                // as 0.
                synchronized (BlurUtils.class) {
                    Integer num = (Integer) BlurUtils.counts.get(target);
                    if (num != null) {
                        current = num;
                    }
                }
                // Only the newest blur request for a view is applied. Example: a job holding token
                // 2 is discarded if counts has since moved to 3.
                if (token == current) {
                    target.setBackground(drawable);
                    return;
                }
                return;
            default:
                WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) this.target;
                WidgetInfo request = (WidgetInfo) this.payload;
                int widgetId = this.index;
                Set listData = new HashSet();
                // Non-music requests collect the ids returned by the widget-id query into a set,
                // which also removes duplicates. Music requests keep the set empty.
                boolean isSystem = request.isMusicWidget;
                int widgetType = request.widgetId;
                if (!isSystem) {
                    listData.addAll((List) ((BaseDatabase) FileExplorerApp.getInstance().getDao().first).performBlocking(true, false, new WidgetIdQueryCallback(widgetType, (byte) 13)));
                }
                DesktopItemEntity widgetEntity;
                if (request.isMusicWidget) {
                    ViewItemRepository dao = FileExplorerApp.getInstance().getDao();
                    // widgetIds is never null here, so two placeholders are appended to the IN
                    // list. The folder and the launcher-widget flag are bound first.
                    List widgetIds = Arrays.asList(new Integer[]{10007, 100018});
                    // Argument order follows the placeholders in the SQL text: "Widgets" and 0
                    // come first, then 10007 and 100018 for the IN list.
                    List args = new ArrayList(Arrays.asList(new Object[]{"Widgets", 0}));
                    args.addAll(widgetIds);
                    StringBuilder query = new StringBuilder();
                    query.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (");
                    SqlUtil.appendPlaceholders(widgetIds == null ? 1 : widgetIds.size(), query);
                    // Ordering by id with LIMIT 1 returns at most one row: the matching widget
                    // with the lowest id.
                    String sql = query.append(") ORDER BY id ASC LIMIT 1").toString();
                    widgetEntity = (DesktopItemEntity) ((BaseDatabase) dao.first).performBlocking(true, false, new SqlListStatement(sql, args, (byte) 17));
                } else {
                    // Non-music requests look up the row by widgetType and the widget id held in
                    // index, within the "Widgets" folder.
                    widgetEntity = FileExplorerApp.getInstance().getDao().findItem(widgetType, widgetId, "Widgets", false);
                }
                // The entity may be null when nothing matched. It is passed on together with the
                // request and id set, and the dialog's activity runs the update on the UI thread.
                UiTaskRunner uiTaskRunner = new UiTaskRunner(widgetPickerDialog, widgetEntity, request, listData, (byte) 14);
                widgetPickerDialog.activity.runOnUiThread(uiTaskRunner);
                return;
        }
    }
}

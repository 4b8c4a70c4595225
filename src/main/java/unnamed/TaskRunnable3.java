/*
 * Runs one of several background jobs on a single Runnable, chosen by taskType and fed through the
 * untyped fields primary, secondary, context and extra, whose meaning changes per job. The jobs
 * unlock an app and remove its desktop entry, store a picked contact photo, load a desktop page's
 * items, report an overlay error, dispatch a precache-complete event, and update views or a
 * selection. Each typed constructor fixes the kind and where its arguments go, and run reads them
 * back with matching casts, so a constructor and its case must agree. Jobs with results for the UI
 * post a follow-up runnable through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run; kinds 0, 1 and 5 have no typed constructor, and any value without
     * a case falls to the selection handler in default.
     */
    public final byte taskType;
    public final Object primary;
    public final int extra;
    public final Object secondary;
    public final Object context;


    /**
     * Generic form: the first argument is stored in context and the second in primary, so for
     * kinds 0 and 1 the activity goes first and the AppDetail or first View second.
     */
    public TaskRunnable3(Object primary, Object context, Object secondary, int extra, byte taskType) {
        this.taskType = taskType;
        this.context = primary;
        this.primary = context;
        this.secondary = secondary;
        this.extra = extra;
    }

    /**
     * Kind 6, which has no case of its own and is handled by default; position is passed back less
     * one.
     */
    public TaskRunnable3(ItemSelectionHandler handler, View view, SelectionState state, int position) {
        this.taskType = 6;
        this.primary = handler;
        this.secondary = view;
        this.context = state;
        this.extra = position;
    }

    /**
     * Kind 3: caller is the page name looked up together with pageNum, and callback receives the
     * loaded items on the activity's UI thread.
     */
    public TaskRunnable3(int pageNum, LauncherCallback callback, Activity activity, String caller) {
        this.taskType = 3;
        this.primary = caller;
        this.extra = pageNum;
        this.secondary = activity;
        this.context = callback;
    }

    /**
     * Kind 2: the image at contactUri is stored as the photo for contactId, and the result is
     * handed on through a UI-thread runnable.
     */
    public TaskRunnable3(MainActivity activity, Uri contactUri, int contactId, ResultCallback callback) {
        this.taskType = 2;
        this.context = activity;
        this.primary = contactUri;
        this.extra = contactId;
        this.secondary = callback;
    }

    /**
     * Kind 4: the error is delivered to the overlay handle registered for targetPackage.
     */
    public TaskRunnable3(OverlayClientHolder holder, String targetPackage, int errorCode, String errorMessage) {
        this.taskType = 4;
        this.primary = holder;
        this.secondary = targetPackage;
        this.extra = errorCode;
        this.context = errorMessage;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                AppDetail appDetail = (AppDetail) this.primary;
                // Clears the locked flag first; the ViewItem passed to removeItemFromDb is a copy
                // of the AppDetail, placed on the pager's current page and given the same mID.
                LauncherUtils2.setLockedState(appDetail.pkg, appDetail.isCurrentUser, false);

                ViewItem desktopItem = new ViewItem(
                        appDetail.userId, appDetail.label, appDetail.rename, "AppIcon",
                        appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden,
                        appDetail.isLocked, 0, appDetail.isCurrentUser,
                        ((MainActivity) this.context).viewPager.getCurrentItem()
                );
                desktopItem.mID = ((AppDetail) this.primary).mID;
                FileExplorerApp.getInstance().getViewItemRepository().removeItemFromDb(desktopItem);

                MainActivity mActivity = (MainActivity) this.context;
                AppDetail appDetail1 = (AppDetail) this.primary;
                mActivity.getClass();
                // AppMenuTask kinds 0 to 4 run in turn for the same app, each with the flag false.
                mActivity.runTask(new AppMenuTask(mActivity, appDetail1, false, (byte) 0));

                MainActivity mActivity1 = (MainActivity) this.context;
                AppDetail appDetail2 = (AppDetail) this.primary;
                mActivity1.getClass();
                mActivity1.runTask(new AppMenuTask(mActivity1, appDetail2, false, (byte) 1));

                MainActivity mActivity2 = (MainActivity) this.context;
                AppDetail appDetail3 = (AppDetail) this.primary;
                mActivity2.getClass();
                mActivity2.runTask(new AppMenuTask(mActivity2, appDetail3, false, (byte) 2));

                MainActivity mActivity3 = (MainActivity) this.context;
                AppDetail appDetail4 = (AppDetail) this.primary;
                mActivity3.getClass();
                mActivity3.runTask(new AppMenuTask(mActivity3, appDetail4, false, (byte) 3));

                MainActivity mActivity4 = (MainActivity) this.context;
                AppDetail appDetail5 = (AppDetail) this.primary;
                mActivity4.getClass();
                mActivity4.runTask(new AppMenuTask(mActivity4, appDetail5, false, (byte) 4));


                // After the query on the locked-app table, lockedApps is replaced by a fresh copy
                // of getAll, and only then is the UI runnable posted.
                LockedAppDao appDetailDao = FileExplorerApp.getAppDatabase().getLockedAppDao();
                appDetailDao.database.performBlocking(false, true,
                        (SuspendFunction) new AppCheckQuery(((AppDetail) this.primary).pkg, ((AppDetail) this.primary).isCurrentUser, (byte) 1));
                ((MainActivity) this.context).lockedApps = new ArrayList(FileExplorerApp.getAppDatabase().getLockedAppDao().getAll());
                ((MainActivity) this.context).runOnUiThread(new TaskRunnable5(this, (byte) 26));
                break;
            case 1:
                ((MainActivity) this.context).updateViews((View) this.primary, (View) this.secondary, this.extra + 1);
                break;
            case 2:
                MainActivity activity = (MainActivity) this.context;
                Uri contactUri = (Uri) this.primary;
                int contactId = this.extra;

                Bitmap photoBitmap = null;
                String photoPath = null;

                try {
                    // Read the image bounds only
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A first pass with inJustDecodeBounds fills only outWidth and outHeight, so
                    // the size is known before any pixels are allocated; each pass opens its own
                    // stream from the resolver.
                    opts.inJustDecodeBounds = true;
                    try (InputStream in = activity.getContentResolver()
                            .openInputStream(contactUri)) {
                        BitmapFactory.decodeStream(in, null, opts);
                    }

                    // Non-positive sizes mean the bounds could not be read; nothing is decoded or
                    // saved and photoPath stays null.
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        // Decode at reduced resolution to save memory
                        BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
                        decodeOpts.inSampleSize = 1;
                        int shortSide = Math.min(opts.outWidth, opts.outHeight);
                        // Doubles inSampleSize while the short side would still be at least 256
                        // after the next halving: a 1000x1500 image gives 1000/2=500 (take 2),
                        // then 1000/4=250 (stop), so it decodes at about 500x750.
                        while (shortSide / (decodeOpts.inSampleSize * 2) >= 256) {
                            decodeOpts.inSampleSize *= 2;
                        }

                        Bitmap raw;
                        try (InputStream in = activity.getContentResolver()
                                .openInputStream(contactUri)) {
                            raw = BitmapFactory.decodeStream(in, null, decodeOpts);
                        }

                        if (raw != null) {
                            // Read EXIF rotation
                            int rotation = 0;
                            // Only the three rotate tags are mapped; a missing tag, flips and
                            // transposes all count as no rotation.
                            try (InputStream exifIn = activity.getContentResolver()
                                    .openInputStream(contactUri)) {
                                if (exifIn != null) {
                                    ExifInterface exif = new ExifInterface(exifIn);
                                    int orientation = exif.getAttributeInt(
                                            ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_NORMAL);
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        rotation = 90;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        rotation = 180;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        rotation = 270;
                                    }
                                }
                            } catch (Exception ignored) {
                                // Unreadable EXIF data leaves the photo unrotated
                            }

                            // Center-crop to square and resize to 256x256
                            int minDim = Math.min(raw.getWidth(), raw.getHeight());
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            // The crop keeps the centred square of side minDim, and the matrix
                            // rotates it, then scales it by 256/minDim; for a 500x750 decode the
                            // crop starts at (0,125), the scale is 0.512, and since the square
                            // stays square the output is 256x256.
                            float scale = 256f / minDim;
                            matrix.postScale(scale, scale);
                            photoBitmap = Bitmap.createBitmap(raw,
                                    (raw.getWidth() - minDim) / 2,
                                    (raw.getHeight() - minDim) / 2,
                                    minDim, minDim, matrix, true);

                            // Save to the app's files directory
                            File dir = new File(activity.getFilesDir(), "contact_photos");
                            // If the folder neither exists nor can be made, photoBitmap is
                            // cleared, so no path is stored.
                            if (!dir.isDirectory() && !dir.mkdirs()) {
                                photoBitmap = null;
                            } else {
                                // Earlier photos for this contact are listed before the new file
                                // is created, so the new file cannot be in this list and is never
                                // deleted with them.
                                File[] existing = dir.listFiles(
                                        new ContactPhotoFilter(contactId));
                                // Save new photo
                                File dest = new File(dir,
                                        contactId + "_" + System.currentTimeMillis() + ".jpg");
                                // The millisecond timestamp gives each save a new file name. A
                                // false return from compress deletes the partial file and clears
                                // photoBitmap; an exception instead goes to the outer catch with
                                // photoPath still null.
                                try (java.io.FileOutputStream fos =
                                             new java.io.FileOutputStream(dest)) {
                                    if (!photoBitmap.compress(
                                            Bitmap.CompressFormat.JPEG, 90, fos)) {
                                        dest.delete();
                                        photoBitmap = null;
                                    }
                                }
                                // Delete old files after new one is written
                                if (photoBitmap != null && existing != null) {
                                    // Old photos survive any failed write, so the contact keeps
                                    // its last stored file; listFiles returns null on an I/O
                                    // error, which skips the deletion.
                                    for (File old : existing) {
                                        old.delete();
                                    }
                                }
                                if (photoBitmap != null) {
                                    photoPath = Uri.fromFile(dest).toString();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in reading, decoding, cropping or saving is logged here and
                    // leaves photoPath null, so nothing is written to the database.
                    ErrorLog.logException("MainActivity", e);
                }

                // Persist file URI to the database
                if (photoPath != null) {
                    ((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemRepository().first).performBlocking(false, true, (SuspendFunction) new ContactPhotoUpdate(photoPath, contactId, (byte) 1));
                }

                // The UI runnable is posted on success and failure alike, with photoPath null when
                // nothing was saved.
                activity.runOnUiThread(new TaskRunnable2((byte) 21, this, photoPath, false));
                break;
            case 3:
                Activity act = (Activity) this.secondary;
                ViewItemRepository basitem = FileExplorerApp.getInstance().getViewItemRepository();
                String pageName = (String) this.primary;
                int pageNumber = this.extra;
                // Items are fetched by page number and the caller's page name; app icons whose app
                // is no longer available are deleted from the database.
                List<DesktopItemEntity> items = (List) basitem.getItemsByPageAndName(pageNumber, pageName);
                boolean isAppRemoved = false;
                if (items != null) {
                    // Only AppIcon entries are checked, and removals go to the database, not to
                    // the items list being walked.
                    for (int i5 = items.size() - 1; i5 >= 0; i5--) {
                        if (items.get(i5).type.equals("AppIcon")) {
                            if (!LauncherUtils2.isItemAvailable(act, items.get(i5))) {
                                ViewItem item = LauncherUtils2.toViewItem(items.get(i5));
                                FileExplorerApp.getInstance().getViewItemRepository().removeItemFromDb(item);
                                isAppRemoved = true;
                            }
                        }
                    }
                }
                // After any removal the list is cleared and fetched again so it matches the
                // database; items is non-null here because isAppRemoved is set only inside the
                // null check.
                if (isAppRemoved) {
                    items.clear();
                    items = (List) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(pageNumber, pageName);
                }
                // For the "Desktop" page, entries stored under "Widgets" with the same page number
                // are appended, so the callback gets icons and widgets in one list; a null items
                // list skips them.
                if (pageName.equals("Desktop")) {
                    List<DesktopItemEntity> it = (List) FileExplorerApp.getInstance().getViewItemRepository().getItemsByPageAndName(pageNumber, "Widgets");
                    if (items != null) {
                        items.addAll(it);
                    }
                }
                // Each entity is copied field by field into a new ViewItem, so a field added to
                // the entity reaches the UI only if it is also copied here.
                ArrayList<ViewItem> scItems = new ArrayList<>();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        ViewItem item = new ViewItem();
                        item.mID = items.get(i).id;
                        item.xL = items.get(i).xL;
                        item.yL = items.get(i).yL;
                        item.xP = items.get(i).xP;
                        item.yP = items.get(i).yP;
                        item.userId = items.get(i).userId;
                        item.pkg = items.get(i).pkg;
                        item.label = items.get(i).label;
                        item.rename = items.get(i).rename;
                        item.type = items.get(i).type;
                        item.useMask = items.get(i).useMask;
                        item.widgetId = items.get(i).widgetId;
                        item.widgetWidthDp = items.get(i).widgetWidthDp;
                        item.widgetHeightDp = items.get(i).widgetHeightDp;
                        item.parentFolder = items.get(i).parentFolder;
                        item.useTheme = items.get(i).useTheme;
                        item.themePackage = items.get(i).themePackage;
                        item.themeResIdName = items.get(i).themeResIdName;
                        item.url = items.get(i).url;
                        item.resIdName = items.get(i).resIdName;
                        item.time = items.get(i).time;
                        item.infoName = items.get(i).infoName;
                        item.noti_count = items.get(i).notiCount;
                        item.folderIconIndex = items.get(i).folderIconIndex;
                        item.isHidden = items.get(i).isHidden;
                        item.isLocked = items.get(i).isLocked;
                        item.isSystemWidget = items.get(i).isSystemWidget;
                        item.notiColor = items.get(i).notiColor;
                        item.isCurrentUser = items.get(i).isCurrentUser;
                        item.tintColor = items.get(i).tintColor;
                        item.color = items.get(i).color;
                        item.spanX = items.get(i).spanX;
                        item.spanY = items.get(i).spanY;
                        item.colorPos = items.get(i).colorPos;
                        item.pageNo = items.get(i).pageNo;
                        item.isResizeEnabled = items.get(i).isResizeEnabled;
                        scItems.add(item);
                    }
                }
                // With no activity the items are built but never delivered.
                if (act != null) {
                    act.runOnUiThread(new ResultRunnable((LauncherCallback) this.context, scItems, (byte) 7));
                }
                break;
            case 4:
                OverlayClientHolder stub = (OverlayClientHolder) this.primary;
                String targetPackage = (String) this.secondary;
                int errorCode = this.extra;
                String errorMessage = (String) this.context;

                OverlayRegistry service = (OverlayRegistry) stub.registry;
                ConcurrentHashMap<String, OverlayHandle> handles = service.activeOverlays;

                // remove takes the handle out of activeOverlays in one step, so each registration
                // gets at most one error report, and a later report for the same package only logs
                // a warning.
                OverlayHandle handle = handles.remove(targetPackage);
                if (handle == null) {
                    Log.w("HsdpClientImpl", "No active overlay for target package: " + targetPackage + ". Cannot report error.");
                } else {
                    // The callback receives a Bundle with the keys targetPackage, errorCode and
                    // errorMessage.
                    Bundle errorData = new Bundle();
                    errorData.putString("targetPackage", targetPackage);
                    errorData.putInt("errorCode", errorCode);
                    errorData.putString("errorMessage", errorMessage);
                    handle.callback.reportError(errorData);
                }
                break;
            case 5:
                // Builds the precacheComplete event as a string map, with totalBytes turned into
                // its decimal string, and hands it to the listener held in context.
                HashMap evt = new HashMap();
                evt.put("event", "precacheComplete");
                evt.put("src", (String) this.primary);
                evt.put("cachedSrc", (String) this.secondary);
                evt.put("totalBytes", Integer.toString(this.extra));
                ((PrecacheListener) this.context).dispatchEvent(evt);
                break;
            // Kind 6 and any kind without a case land here: the selection handler gets back the
            // view, the state and the position less one.
            default:
                ((ItemSelectionHandler) this.primary).handleSelection((View) this.secondary, (SelectionState) this.context, this.extra - 1);
        }
    }
}

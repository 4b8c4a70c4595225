/*
 * Static helpers for a launcher with a built-in file manager: one-time copies of old SQLite tables
 * into the new AppDatabase, drawable-to-bitmap and icon loading, storage-access-framework pickers
 * and path-to-DocumentFile lookups, file copy, paste, zip, unzip and delete, plus settings
 * intents, formatting and action-center drawables. File operations choose per path between java.io
 * and SAF documents through isUnderPersistedUri and findPersistedDocumentFile, which read the
 * app's persisted tree grants. A paste begins with setClipboard; pasteFromClipboard then runs
 * pasteRecursive, which copies each file with copyFile or FileCopier, batches media scans through
 * pastedPaths and, in move mode, ends with deleteRecursively. Several static fields keep state
 * between calls (the clipboard, the theme Resources cache, the shortcut icon cache, the EXIF
 * orientation, a popup reference and two counters), and locks guard only the clipboard accessors,
 * the theme cache and the icon cache.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.SearchManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.os.Vibrator;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.MemoryStatus;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.SongModel;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.WallpaperItem;
import com.calroro.w10launcher.model.firebase.FirebaseCommonParams;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.calroro.w10launcher.notifications.NotificationService;
import com.google.android.gms.ads.AdSize;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public abstract class LauncherUtil {

    /**
     * Paths produced by a paste. pasteFromClipboard drops null slots from it and sends the rest to
     * one media scan. While this field is non-null, pasteRecursive skips its own per-file scan.
     */
    public static String[] pastedPaths = null;
    public static String pendingPath;
    /**
     * Source of the pending paste. It is read and written through the synchronized
     * getClipboardFile and setClipboard so that other threads see the latest value.
     */
    public static File clipboardFile;
    /**
     * Paste mode, stored as mode % 2 by setClipboard. In pasteFromClipboard the value 1 deletes
     * the source after a successful paste, which turns the paste into a move.
     */
    public static int clipboardMode = 1;
    /**
     * EXIF orientation tag. loadRotatedBitmap writes it from the image file and then reads it in
     * its switch during the same call.
     */
    public static int exifOrientation;
    /**
     * Cached Resources of the applied theme package, kept as a pair with appliedThemePackage.
     * getThemeResources reloads both when the package changes. setThemeIcon clears both when a
     * themed drawable cannot be loaded.
     */
    public static Resources themeResources = null;
    public static String appliedThemePackage = null;
    /**
     * Held weakly so that this static field does not keep a popup and its views alive.
     * dismissPopup dismisses the popup if it is still showing and always resets the field to null.
     */
    public static WeakReference popupRef = null;
    /**
     * Running totals for getFileAndFolderSummary. That method never resets them, so a caller sets
     * both to 0 before a top-level call; otherwise the counts from earlier calls are added in.
     */
    public static int folderCount = 0, fileCount = 0;
    /**
     * Shortcut icon cache keyed by "package/id". Every read and write in this class synchronizes
     * on the map itself, and nothing here removes entries.
     */
    public static final ArrayMap shortcutIconCache = new ArrayMap(0);

    static {
        // Result is discarded
        String.valueOf((Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode());
    }

    /**
     * Picks the backup folder by platform level. Above API 29 it lives under the shared Documents
     * folder, otherwise directly under external storage. Both end in a folder named by the
     * app_name string, for example ".../Documents/Backup/<app name>".
     */
    public static File getBackupDirectory(Activity activity) {
        if (Build.VERSION.SDK_INT > 29) {
            return new File(Environment.getExternalStorageDirectory() + "/Documents/Backup/" + activity.getString(R.string.app_name));
        } else {
            return new File(Environment.getExternalStorageDirectory().getPath() + "/Backup/" + activity.getString(R.string.app_name));
        }
    }

    /**
     * Copies every row of the old StartMenuAppsSectionInfo table into AppSettings entities and
     * passes the whole list as one batch to the new database. An empty table still yields an empty
     * list, and that list is still submitted.
     */
    public static void migrateStartMenuAppsSection(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppsSectionInfo", null);
        ArrayList<AppSettings> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AppSettings entity = new AppSettings();
                int idx;
                // getColumnIndex returns -1 for a column the old table lacks, so each field is set
                // only when its column exists and otherwise keeps its default. The pairing is
                // exactly as written: userId into title, Name into packageName, Package into
                // className and Info into userId.
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.title = cursor.getString(idx);
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.packageName = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.className = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("isLocked");
                // An integer flag becomes true only when it is exactly 1; every other stored value
                // gives false.
                if (idx >= 0) entity.hidden = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.visible = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The batch runs through performBlocking on the DAO's database with a DaoBatchAction
        // tagged 22. Each migrate method gives its action its own tag value, matched to its DAO.
        StartMenuAppsDao dao = newDb.getStartMenuAppsDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 22));
    }


    /**
     * Reads the JSON list stored under moduleType in the "applied_items" preferences, defaulting
     * to "[]" when the key is absent. "Theme", "Wallpapers" and "Ringtone" choose their item
     * types, and any other module name is read as a FontItem list.
     */
    public static List loadAppliedItems(BaseActivity context, String moduleType) {
        SharedPreferences prefs = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        String json = prefs.getString(moduleType, "[]");

        Type listType;
        JsonParser2 jsonParser2 = new JsonParser2((byte) 2);
        if ("Theme".equals(moduleType)) {
            listType = new TypeToken<List<ThemeItem>>() {}.type;
        } else if ("Wallpapers".equals(moduleType)) {
            listType = new TypeToken<List<WallpaperItem>>() {}.type;
        } else if ("Ringtone".equals(moduleType)) {
            listType = new TypeToken<List<RingtoneItem>>() {}.type;
        } else {
            listType = new TypeToken<List<FontItem>>() {}.type;
        }

        // The chosen element type is wrapped in a TypeToken so that the parser builds a typed
        // list. This choice must stay in step with saveAppliedItem, which picks the element type
        // for a module the same way.
        return (List) jsonParser2.fromJson(json, new TypeToken<>(listType));
    }

    /**
     * Follows the same row-by-row copy as the other migrations, this time from StartMenuAppInfo
     * rows into StartMenuAppEntity objects. It also copies the color and resourceId text columns,
     * and its batch is tagged 25.
     */
    public static void migrateStartMenuApps(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuAppInfo", null);
        ArrayList<StartMenuAppEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                StartMenuAppEntity entity = new StartMenuAppEntity();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.pkg = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.info = cursor.getString(idx);
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("color");
                if (idx >= 0) entity.color = cursor.getString(idx);
                idx = cursor.getColumnIndex("resourceId");
                if (idx >= 0) entity.resourceId = cursor.getString(idx);
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        StartMenuLifeDao dao = newDb.getStartMenuLifeDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 25));
    }

    /**
     * Gets the icon bitmap for a ViewItem
     */
    public static Bitmap getItemIcon(Context context, ViewItem item) {
        // An app in another profile is resolved through LauncherApps using that profile's user
        // handle, which is taken from MainActivity's userProfiles by the item's userId. The
        // context must therefore be a MainActivity. The badged icon of the first launcher activity
        // is drawn at 35dp.
        if (!item.isCurrentUser) {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            if (launcherApps != null) {
                UserProfile userHandle = (UserProfile) ((MainActivity) context).userProfiles.get(item.userId);
                if (userHandle != null) {
                    List<LauncherActivityInfo> list = launcherApps.getActivityList(item.pkg, userHandle.getUserHandle());
                    if (list != null && !list.isEmpty()) {
                        LauncherActivityInfo info = list.get(0);
                        if (info != null) return drawableToBitmap(context, info.getBadgedIcon(0), 35);
                    }
                }
            }
            // An item from another profile whose profile or activity cannot be found gets no icon;
            // none of the fallbacks below apply to it.
            return null;
        }
        // Current logged in user
        boolean isCalendar = "com.google.android.calendar".equals(item.pkg);

        String infoName = item.infoName;
        // One calendar package is special-cased: its icon comes from AppHelper.getCalendarIcon,
        // using the item's activity name, rather than from the package manager.
        if (isCalendar) {
            return drawableToBitmap(context, AppHelper.getCalendarIcon(context, infoName), 35);
        }

        try {
            // When the item has an activity name, that launcher activity's own icon is used. If
            // the activity no longer resolves, or there is no name, the package's application icon
            // is used instead.
            if (infoName != null) {
                ActivityInfo actInfo = findLauncherActivity(context, item.pkg, infoName);
                if (actInfo != null) {
                    Drawable iconLoaded = actInfo.loadIcon(context.getPackageManager());
                    return LauncherUtils2.drawableToBitmap(context, iconLoaded);
                } else
                    return LauncherUtils2.drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg));

            } else {
                return LauncherUtils2.drawableToBitmap(context, context.getPackageManager().getApplicationIcon(item.pkg));
            }
        } catch (Throwable ignored) {
            // If loading fails for any reason, such as a package that is no longer installed, the
            // fallback is a drawable in this app's own package named by resIdName. getIdentifier
            // returns 0 when no such drawable exists, and the method then returns null.
            try {
                if (item.resIdName != null) {
                    Resources mRes = context.getResources();
                    int drawableRes = mRes.getIdentifier(item.resIdName, "drawable", context.getPackageName());
                    if (drawableRes > 0) {
                        return LauncherUtils2.drawableToBitmap(context, context.getDrawable(drawableRes));
                    }
                }
            } catch (Throwable ignored1) {
                ErrorLog.log("Util", ignored1);
            }
        }
        return null;
    }


    /**
     * Migrates StartMenuPlaySectionInfo rows into PlaySectionInfo entities in the same way, with
     * Info filling infoName; the batch is tagged 26.
     */
    public static void migrateStartMenuPlaySection(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM StartMenuPlaySectionInfo", null);
        ArrayList<PlaySectionInfo> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                PlaySectionInfo entity = new PlaySectionInfo();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.pkg = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.infoName = cursor.getString(idx);
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        StartMenuPlayDao dao = newDb.getStartMenuPlayDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 26));
    }


    /**
     * Recolours a drawable in place. Only shape, gradient and solid-colour drawables change; any
     * other drawable type is returned untouched.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        // mutate() gives the drawable its own state, so other drawables loaded from the same
        // resource keep their colour.
        drawable.mutate();
        if (drawable instanceof ShapeDrawable) {
            ShapeDrawable shape = (ShapeDrawable) drawable;
            shape.getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable;
            shape.setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable color1 = (ColorDrawable) drawable;
            color1.setColor(color);
        }
    }


    /**
     * Migrates TaskBarAppInfo rows into AppLockEntity objects, copying name, package, info and the
     * two flags.
     */
    public static void migrateTaskBarApps(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM TaskBarAppInfo", null);
        ArrayList<AppLockEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                AppLockEntity entity = new AppLockEntity();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.packageName = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.info = cursor.getString(idx);
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // For this DAO the database is reached through its primary field rather than a database
        // field; the batch is tagged 29.
        MultiRoleHolder dao = newDb.getTaskBarAppDao();
        ((BaseDatabase) dao.primary).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 29));
    }


    /**
     * The input is in kelvin. For "°C" the method subtracts 273.15; for any other unit string it
     * converts to Fahrenheit. Either way the value is truncated toward zero and the unit is
     * appended as given, so 300 K gives "26°C" (from 26.85) or 80 (from 80.33) followed by the
     * unit.
     */
    public static String formatTemperature(String unit, float temp) {
        return unit.equals("°C") ? String.valueOf((int) (temp - 273.15)) + unit : String.valueOf((int) ((temp - 273.15) * 1.8f + 32.0f)) + unit;
    }

    /**
     * Migrates ThemeAppIconsTable rows into ConfigEntry objects. As written, themePkg goes into
     * name, themResIdName into url, label into path and type into label; the batch is tagged 6.
     */
    public static void migrateThemeAppIcons(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM ThemeAppIconsTable", null);
        ArrayList<ConfigEntry> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConfigEntry entity = new ConfigEntry();
                int idx;
                idx = cursor.getColumnIndex("themePkg");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("themResIdName");
                if (idx >= 0) entity.url = cursor.getString(idx);
                idx = cursor.getColumnIndex("label");
                if (idx >= 0) entity.path = cursor.getString(idx);
                idx = cursor.getColumnIndex("type");
                if (idx >= 0) entity.label = cursor.getString(idx);
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ThemeAppIconsDao dao = newDb.getThemeAppIconsDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 6));
    }


    /**
     * Crops a bitmap to a circle. The circle is centred, has radius width/2 and is painted opaque;
     * the bitmap is then drawn with SRC_IN, so the corners end up transparent. For a non-square
     * bitmap the circle's size follows the width alone. The output uses ARGB_4444, which lowers
     * colour depth, and the input bitmap is not recycled.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Clears the output to full transparency so that everything outside the circle has zero
        // alpha when SRC_IN is applied.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        // SRC_IN keeps source pixels only where the destination already has alpha, which here
        // means inside the painted circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Migrates ThemeInfoTable rows into ThemeInfoEntity objects, including the drawableID and
     * bg_id integer columns; the batch is tagged 8.
     */
    public static void migrateThemeInfo(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM ThemeInfoTable", null);
        ArrayList<ThemeInfoEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeInfoEntity entity = new ThemeInfoEntity();
                int idx;
                idx = cursor.getColumnIndex("drawableID");
                if (idx >= 0) entity.drawableId = cursor.getInt(idx);
                idx = cursor.getColumnIndex("pkgName");
                if (idx >= 0) entity.pkgName = cursor.getString(idx);
                idx = cursor.getColumnIndex("info");
                if (idx >= 0) entity.info = cursor.getString(idx);
                idx = cursor.getColumnIndex("bg_id");
                if (idx >= 0) entity.bgId = cursor.getInt(idx);
                idx = cursor.getColumnIndex("iconName");
                if (idx >= 0) entity.iconName = cursor.getString(idx);
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ThemeInfoDao dao = newDb.getThemeInfoDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 8));
    }


    /**
     * Opens the system folder picker, starting at curPath on rootVolume when the platform supplies
     * an initial URI. The intent asks for read, write and persistable access to the picked tree.
     */
    public static void openDocumentTreePicker(Activity activity, File rootVolume, String curPath, int reqCode) {
        Intent intent;

        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        // From API 29 the primary volume's intent carries an EXTRA_INITIAL_URI that can be
        // rewritten. The plain ACTION_OPEN_DOCUMENT_TREE intent has no such extra, so on older
        // levels the URI block is skipped and the picker opens at its default location.
        if (Build.VERSION.SDK_INT > 28) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }

        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        if (uri != null) {
            String scheme = uri.toString();
            // Turns the root URI into a document URI on rootVolume's name, then appends "%3A" and
            // the path relative to the volume, with spaces and slashes encoded. For rootVolume
            // /storage/ABCD-1234 and curPath /storage/ABCD-1234/Music/My Songs, the suffix is
            // "%3AMusic%2FMy%20Songs". At the volume root only "%3A" is added.
            scheme = scheme.replace("/root/", "/document/");
            scheme = scheme.replace("/primary", "/" + rootVolume.getName());
            String[] split = curPath.split(rootVolume.getPath() + "/");
            if (!rootVolume.getAbsolutePath().equals(curPath) && split.length > 1) {
                scheme += "%3A" + split[1].replace(" ", "%20").replace("/", "%2F");

            } else {
                scheme += "%3A";
            }
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
        }
        intent.addFlags(
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // On a device with no document picker, a long toast is shown instead.
        try {
            activity.startActivityForResult(intent, reqCode);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Migrates every ViewItemDB row into a DesktopItemEntity, one field per column. Each column is
     * copied only if it exists, covering the grid positions, widget id and dp size, folder, page,
     * theme, notification and lock data.
     */
    public static void migrateViewItems(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM ViewItemDB", null);
        ArrayList<DesktopItemEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DesktopItemEntity entity = new DesktopItemEntity();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("xP");
                if (idx >= 0) entity.xP = cursor.getInt(idx);
                idx = cursor.getColumnIndex("yP");
                if (idx >= 0) entity.yP = cursor.getInt(idx);
                idx = cursor.getColumnIndex("xL");
                if (idx >= 0) entity.xL = cursor.getInt(idx);
                idx = cursor.getColumnIndex("yL");
                if (idx >= 0) entity.yL = cursor.getInt(idx);
                idx = cursor.getColumnIndex("label");
                if (idx >= 0) entity.label = cursor.getString(idx);
                idx = cursor.getColumnIndex("isSet");
                if (idx >= 0) entity.isSet = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("type");
                if (idx >= 0) entity.type = cursor.getString(idx);
                idx = cursor.getColumnIndex("pkg");
                if (idx >= 0) entity.pkg = cursor.getString(idx);
                idx = cursor.getColumnIndex("widgetId");
                if (idx >= 0) entity.widgetId = cursor.getInt(idx);
                idx = cursor.getColumnIndex("useMask");
                if (idx >= 0) entity.useMask = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("parentFolder");
                if (idx >= 0) entity.parentFolder = cursor.getString(idx);
                idx = cursor.getColumnIndex("resIdName");
                if (idx >= 0) entity.resIdName = cursor.getString(idx);
                idx = cursor.getColumnIndex("url");
                if (idx >= 0) entity.url = cursor.getString(idx);
                idx = cursor.getColumnIndex("useTheme");
                if (idx >= 0) entity.useTheme = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("themePackage");
                if (idx >= 0) entity.themePackage = cursor.getString(idx);
                idx = cursor.getColumnIndex("themeResIdName");
                if (idx >= 0) entity.themeResIdName = cursor.getString(idx);
                idx = cursor.getColumnIndex("time");
                if (idx >= 0) entity.time = cursor.getString(idx);
                idx = cursor.getColumnIndex("noti_count");
                if (idx >= 0) entity.notiCount = cursor.getInt(idx);
                idx = cursor.getColumnIndex("folderIconIndex");
                if (idx >= 0) entity.folderIconIndex = cursor.getInt(idx);
                idx = cursor.getColumnIndex("isHidden");
                if (idx >= 0) entity.isHidden = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isSystemWidget");
                if (idx >= 0) entity.isSystemWidget = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("infoName");
                if (idx >= 0) entity.infoName = cursor.getString(idx);
                idx = cursor.getColumnIndex("notiColor");
                if (idx >= 0) entity.notiColor = cursor.getInt(idx);
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("widgetWidthDp");
                if (idx >= 0) entity.widgetWidthDp = cursor.getInt(idx);
                idx = cursor.getColumnIndex("widgetHeightDp");
                if (idx >= 0) entity.widgetHeightDp = cursor.getInt(idx);
                idx = cursor.getColumnIndex("pageNo");
                if (idx >= 0) entity.pageNo = cursor.getInt(idx);
                idx = cursor.getColumnIndex("rename");
                if (idx >= 0) entity.rename = cursor.getString(idx);
                idx = cursor.getColumnIndex("isResizeEnabled");
                if (idx >= 0) entity.isResizeEnabled = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Unlike the other migrations, the target DAO comes from the application's
        // ViewItemRepository rather than from newDb; the batch is tagged 15.
        ViewItemRepository dao = FileExplorerApp.getInstance().getViewItemRepository();
        ((BaseDatabase) dao.first).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 15));
    }


    /**
     * Opens the folder picker at Documents/Backup/<app name> on the primary volume, the same place
     * getBackupDirectory uses above API 29. On API 29 and lower it does nothing.
     */
    public static void openBackupFolderPicker(LauncherSettingsActivity activity, int reqCode) {
        if (Build.VERSION.SDK_INT > 29) {
            StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            Intent intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            String path = "Documents%2FBackup%2F" + activity.getString(R.string.app_name).replace(" ", "%20");
            Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            // On these levels the primary volume's intent carries an initial root URI. That URI is
            // turned into a document URI, and the encoded backup path is appended after "%3A",
            // with spaces in the app name written as %20.
            String scheme = uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            scheme += "%3A" + path;
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
            try {
                activity.startActivityForResult(intent, reqCode);
            } catch (ActivityNotFoundException ex) {
                ToastUtils.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Creates path/folderName with mkdirs. It returns true only when the folder was newly created;
     * an existing folder or a failed create returns false and does nothing more.
     */
    public static boolean createDirectoryWithScan(Activity activity, String path, String folderName) {
        File dir = new File(path + File.separator + folderName);
        boolean isCreate = dir.mkdirs();
        if (isCreate) {
            // An empty dummy.txt is placed in the new folder. With an activity, the file is handed
            // to the media scanner together with a DummyFileScanListener; without one, it is
            // deleted at once and the folder is left empty.
            File file = new File(dir.getAbsolutePath() + File.separator + "dummy.txt");
            try {
                file.createNewFile();
                if (activity == null) {
                    file.delete();
                    return isCreate;
                }
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new DummyFileScanListener(activity, file));

            } catch (IOException e) {
                ErrorLog.log("Util", e);
            }

        }
        return isCreate;
    }

    /**
     * Finds a SAF document for the given file path inside the persisted URI trees.
     * Tries the document id path first and falls back to walking the tree by name.
     */
    public static DocumentFile findSafDocument(Context ctx, File baseFile) {
        // Wraps findDocumentFileInTree so that any exception is logged and yields null instead of
        // reaching the caller.
        try {
            return findDocumentFileInTree(ctx, baseFile);
        } catch (Exception ex) {
            ErrorLog.log("Util", ex);
            return null;
        }
    }

    /**
     * Try to open a settings page where the user can grant "Modify system settings" permission.
     *
     * @param activity the activity used to start the ACTION_MANAGE_WRITE_SETTINGS intent
     * @param requestCode request code to pass to startActivityForResult so callers can handle the result
     *
     * <p>If the system-provided settings UI is not available, a toast is shown to the user.</p>
     */
    public static void openWriteSettings(MainActivity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
            ToastUtils.makeText(activity, R.string.feature_not_supported, 1).show();
        }
    }

    /**
     * Locates a {@link DocumentFile} for {@code baseFile} in the first persisted SAF tree
     * that is writable and whose base path contains it.
     *
     * @return the readable document, or {@code null}
     */
    public static DocumentFile findDocumentFileInTree(Context ctx, File baseFile) {
        // Only the first persisted read-write tree whose base path is a string prefix of the
        // file's path is tried. If that tree cannot resolve the file, the result is null, even
        // when a later tree might have resolved it.
        DocumentFile bestTree = null;
        List<PersistedTree> persisted = PersistedTrees.load(ctx);
        for (PersistedTree tree : persisted) {
            if (!tree.readWrite) continue; // skip trees without read+write
            String treeBaseDir = tree.basePath;
            if (baseFile.getAbsolutePath().startsWith(treeBaseDir)) {
                // Counts the names between the file and the tree base by walking up through parent
                // files; a count of 0 means the file is the tree root itself.
                int remainingPaths = 0;
                File curFile = baseFile;
                while (curFile != null && !treeBaseDir.equals(curFile.getAbsolutePath())) {
                    remainingPaths++; // we want directory count
                    curFile = curFile.getParentFile();
                }
                if (remainingPaths == 0) {
                    bestTree = DocumentFile.fromTreeUri(ctx, tree.treeUri);
                    break;
                }
                // For base /storage/ABCD-1234 and file /storage/ABCD-1234/A/B.txt, remainingPaths
                // is 2 and path becomes ["B.txt", "A"], innermost name first.
                String[] path = new String[remainingPaths];
                curFile = baseFile;
                // path[0] is the file itself, the last entry is the top-level child of the tree
                for (int i = 0; i < remainingPaths; i++) {
                    path[i] = curFile.getName();
                    curFile = curFile.getParentFile();
                }
                // Attempt the documentId path (only for external storage documents)
                DocumentFile bestDoc = "com.android.externalstorage.documents".equals(tree.treeUri.getAuthority())
                        ? findDocumentFileByDocumentId(ctx, tree.treeUri, path) : null;
                // Fallback: walk the children by name
                if (bestDoc == null) {
                    bestDoc = DocumentFile.fromTreeUri(ctx, tree.treeUri);
                    // Walks down from the tree root. path is read from its end, so the top-level
                    // child is looked up first, and the loop stops at the first missing name,
                    // leaving null.
                    for (int i = path.length; --i >= 0 && bestDoc != null; ) {
                        bestDoc = bestDoc.findFile(path[i]);
                    }
                }
                bestTree = bestDoc;
                break;
            }
        }
        // A match that the app cannot read is treated the same as not found.
        return (bestTree != null && bestTree.canRead()) ? bestTree : null;
    }

    /**
     * Parse the tree's {@code documentId}, append the relative path (no trailing slash),
     * and build the corresponding {@code /document/...} URI.
     *
     * @return a TreeDocFile pointing to the exact document, or {@code null} on any failure
     */
    private static TreeDocFile findDocumentFileByDocumentId(Context ctx, Uri treeUri, String... path) {
        try {
            // Builds the child's document id from the tree's id. For tree id "ABCD-1234:" and path
            // ["B.txt", "A"], the result is "ABCD-1234:A/B.txt". A slash is added only when the id
            // does not already end in ':' or '/', and an empty id is treated as ending in ':'.
            String id = DocumentsContract.getTreeDocumentId(treeUri);
            StringBuilder docId = new StringBuilder(id);
            for (int i = path.length - 1; i >= 0; i--) {
                char currentEndChar = docId.length() > 0 ? docId.charAt(docId.length() - 1) : ':';
                if (currentEndChar != ':' && currentEndChar != '/') {
                    docId.append('/');
                }
                docId.append(path[i]);
            }
            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId.toString());
            TreeDocFile d = DocumentFile.fromTreeUri(ctx, docUri);
            // The document is kept only if it points at exactly the URI that was built and the
            // provider reports that it exists. Otherwise null is returned, and
            // findDocumentFileInTree falls back to walking by name.
            return (docUri.equals(d.uri) && d.exists()) ? d : null;
        } catch (Exception x) {
            return null;
        }
    }

    /**
     * Opens an image picker over the shared image collection; the choice comes back to
     * onActivityResult with requestCode. A device without a gallery app gets a short toast.
     */
    public static void openGalleryPicker(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.makeText(activity, R.string.gallery_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the provider-reported size in bytes of a document, or of everything under a
     * directory; null or missing documents give 0. Documents are cast to TreeDocFile, whose
     * context and URI are used for the "_size" query, which defaults to 0 when the provider gives
     * no value.
     */
    public static long getDocumentSize(DocumentFile documentFile) {
        if (documentFile != null && documentFile.exists()) {
            if (!documentFile.isDirectory()) {
                TreeDocFile treeFile = (TreeDocFile) documentFile;
                return ToastUtils.queryForLong(treeFile.context, treeFile.uri, "_size", 0L);
            }
            // Directories are walked breadth-first with a queue rather than by recursion. Every
            // child's own "_size" is added, directories included, and each subdirectory is queued
            // so its children are visited later.
            LinkedList<DocumentFile> pending = new LinkedList<>();
            pending.add(documentFile);
            long totalSize = 0L;
            while (!pending.isEmpty()) {
                DocumentFile current = pending.remove(0);
                if (!current.exists()) continue;
                DocumentFile[] children = current.listFiles();
                for (DocumentFile child : children) {
                    TreeDocFile treeChild = (TreeDocFile) child;
                    totalSize += ToastUtils.queryForLong(treeChild.context, treeChild.uri, "_size", 0L);
                    if (child.isDirectory()) {
                        pending.add(child);
                    }
                }
            }
            return totalSize;
        }
        return 0L;
    }

    /**
     * Opens the notification-access settings list. The component name of this app's
     * NotificationService is passed under ":settings:fragment_args_key", both as a plain extra and
     * inside the ":settings:show_fragment_args" Bundle. Any failure shows a long toast.
     */
    public static void openNotificationListenerSettings(BaseActivity activity) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            Bundle bundle = new Bundle();
            String component = activity.getPackageName() + "/" + NotificationService.class.getName();
            bundle.putString(":settings:fragment_args_key", component);
            intent.putExtra(":settings:fragment_args_key", component);
            intent.putExtra(":settings:show_fragment_args", bundle);
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle());
        } catch (Exception e) {
            ToastUtils.makeText(activity, R.string.notification_service_not_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds /sdcard/Download from the standard directory name; nothing checks that the folder
     * exists.
     */
    public static File getDownloadsDirectory() {
        return new File("/sdcard/" + Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Starts the system global-search activity, using the component SearchManager names if there
     * is one. The query is empty and this package is given as "source" in the app data. Returns
     * true if the activity starts; if no activity handles it, returns false after a toast, which
     * is skipped for a finishing or destroyed activity.
     */
    public static boolean startGlobalSearch(Activity activity, Bundle options) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        ComponentName globalSearchActivity = null;
        if (searchManager != null) {
            globalSearchActivity = searchManager.getGlobalSearchActivity();
        }
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        // NEW_TASK starts the search in its own task rather than in the caller's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (globalSearchActivity != null) {
            intent.setComponent(globalSearchActivity);
        }
        Bundle appData = new Bundle();
        appData.putString("source", activity.getPackageName());
        intent.putExtra(SearchManager.APP_DATA, appData);
        intent.putExtra(SearchManager.QUERY, "");
        intent.putExtra("select_query", true);
        try {
            activity.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException ex) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ToastUtils.makeText(activity, R.string.device_not_supported, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * First collects the roots of removable volumes. Each app-specific external files dir is cut
     * at "/Android", so /storage/ABCD-1234/Android/data/... gives /storage/ABCD-1234.
     */
    public static String[] getExternalSdCardPaths(Activity activity) {
        ArrayList<String> paths = new ArrayList<>();
        File[] externalFilesDirs = activity.getExternalFilesDirs(null);
        for (File file : externalFilesDirs) {
            if (file != null) {
                String path = file.getPath().split("/Android")[0];
                boolean removable;
                try {
                    removable = Environment.isExternalStorageRemovable(file);
                } catch (Exception e) {
                    ErrorLog.log("Util", e);
                    removable = false;
                }
                if (removable) {
                    paths.add(path);
                }
            }
        }
        // If no removable volume was found, the method runs mount through a shell, keeps the lines
        // mentioning /dev/block/vold, and takes field index 2 of each line after splitting on
        // single spaces.
        if (paths.isEmpty()) {
            String output = "";
            try {
                Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start();
                // The output is read only after the process has exited, and it is built up by
                // string concatenation.
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                int readCount;
                while ((readCount = inputStream.read(buffer)) != -1) {
                    output = output + new String(buffer, 0, readCount);
                }
                inputStream.close();
            } catch (Exception e) {
                ErrorLog.log("Util", e);
            }
            if (!output.trim().isEmpty()) {
                String[] lines = output.split("\n");
                for (String line : lines) {
                    paths.add(line.split(" ")[2]);
                }
            }
        }
        // Keeps only paths that end in two four-digit hex groups joined by '-', compared in lower
        // case: "/storage/ABCD-1234" stays and "/storage/emulated/0" is removed. The i-- re-checks
        // the element that shifts into the removed slot.
        for (int i = 0; i < paths.size(); i++) {
            if (!paths.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", paths.get(i) + " might not be extSDcard");
                paths.remove(i);
                i--;
            }
        }
        String[] result = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            result[i] = paths.get(i);
        }
        return result;
    }

    /**
     * Attaches a SizeLayoutListener, given the view and both numbers, to the view's tree observer;
     * a null view is ignored.
     */
    public static void addGlobalLayoutListener(View view, int first, int second) {
        if (view == null) return;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SizeLayoutListener(view, first, second));
    }

    /**
     * Returns the text after the last dot of the last path segment, once any query after the last
     * '?' has been cut off. For example, "dir/photo.final.JPG?size=2" gives "JPG", keeping its
     * case.
     */
    public static String getFileExtension(String url) {
        if (url != null && url.length() > 0) {
            int queryStart = url.lastIndexOf('?');
            if (queryStart > 0) {
                url = url.substring(0, queryStart);
            }
            int nameStart = url.lastIndexOf('/');
            if (nameStart >= 0) {
                url = url.substring(nameStart + 1);
            }
            // A name containing characters other than letters, digits, spaces, '_', '.', '-', '('
            // and ')' (for example a '%' escape) gives "", as does a name with no dot or a null or
            // empty input.
            if (url.length() > 0 && Pattern.matches("[a-z A-Z_0-9\\.\\-\\(\\)]+", url)) {
                int dotPos = url.lastIndexOf('.');
                if (dotPos >= 0) {
                    return url.substring(dotPos + 1);
                }
            }
        }
        return "";
    }

    /**
     * Pastes the clipboard source into destDir through pasteRecursive and returns true only when
     * that succeeds. A null clipboard or a failed paste returns false and leaves the source alone.
     */
    public static boolean pasteFromClipboard(File destDir, PasteTask task, FileListFragment fileListFragment) {
        Log.v("i16", "Will now paste file on clipboard");
        if (getClipboardFile() != null) {
            // Copy of the clipboard path, made before the paste, which is used for the move-mode
            // delete and scan below.
            File source = new File(getClipboardFile().getParent(), getClipboardFile().getName());
            if (pasteRecursive(getClipboardFile(), destDir, task, fileListFragment)) {
                // Drops null slots from pastedPaths, stores the compacted array back into the
                // field, and sends the remaining paths to a single media scan when the fragment
                // has an activity.
                if (pastedPaths != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (String path : pastedPaths) {
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                    pastedPaths = new String[paths.size()];
                    for (int i = 0; i < paths.size(); i++) {
                        pastedPaths[i] = paths.get(i);
                    }
                    if (pastedPaths.length > 0 && fileListFragment.activity != null) {
                        MediaScannerConnection.scanFile(fileListFragment.activity, pastedPaths, null, new MediaScanListener((byte) 0));
                    }
                }
                // Mode 1 makes the paste a move. A single file is deleted, and true is returned
                // whether or not the delete worked. A directory is deleted recursively, its result
                // ignored, and the old path is passed to the media scanner.
                if (getClipboardMode() == 1) {
                    if (source.isFile()) {
                        if (deleteRecursively(fileListFragment, source)) {
                            Log.i("i16", "File deleted after paste " + source.getAbsolutePath());
                            return true;
                        }
                        Log.w("i16", "File NOT deleted after paste " + source.getAbsolutePath());
                        return true;
                    }
                    deleteRecursively(fileListFragment, source);
                    scanMediaFile(fileListFragment.activity, source);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized on the class, like setClipboard and getClipboardMode, so that readers see
     * values written by setClipboard on another thread.
     */
    public static synchronized File getClipboardFile() {
        return clipboardFile;
    }

    /**
     * Reads the JSON stored by saveWeatherData under "MyObject". Empty text, text that does not
     * start with '{' after trimming, or any parse error gives null.
     */
    public static WeatherData loadWeatherData(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("weather_response", 0);
            JsonParser2 jsonParser2 = new JsonParser2((byte) 2);
            String json = prefs.getString("MyObject", "");
            if (json != null && !json.isEmpty() && json.trim().startsWith("{")) {
                return jsonParser2.fromJson(json, new TypeToken<>(WeatherData.class));
            }
            return null;
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            return null;
        }
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds, dropping leftover milliseconds and
     * never rolling over into hours: 125000 gives "02:05" and 3725000 gives "62:05".
     */
    public static String formatDuration(long millis) {
        NumberFormat format = new DecimalFormat("00");
        long totalSeconds = millis / 1000L;
        long minutes = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;
        return format.format(minutes) + ":" + format.format(seconds);
    }

    /** Cancels the dialog; unlike cancelDialogSafely, a failure reaches the caller. */
    public static void cancelDialog(DialogInterface dialog) {
        dialog.cancel();
    }

    /**
     * Cancel that accepts null and discards any exception thrown by cancel().
     */
    public static void cancelDialogSafely(DialogInterface dialog) {
        if (dialog == null) return;
        try {
            dialog.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the full display height or width in pixels from getRealMetrics, which includes the
     * system bar areas. A null, finishing or destroyed activity, or any error, falls back to 1920
     * for height and 1080 for width.
     */
    public static int getScreenDimension(Activity activity, boolean isHeight) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            int widthPixels;
            int heightPixels;
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                widthPixels = metrics.widthPixels;
                heightPixels = metrics.heightPixels;
            } catch (Exception e) {
                Log.e("Util", "Error getting height/width: " + e.getMessage(), e);
                return isHeight ? 1920 : 1080;
            }
            return isHeight ? heightPixels : widthPixels;
        }
        Log.w("Util", "getHeightOrWidth: Invalid context, returning default value");
        return isHeight ? 1920 : 1080;
    }

    /** Closes a progress dialog if there is one; dismiss() itself skips one that is not showing. */
    public static void dismissDialog(ProgressDialogHelper dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismiss that accepts null and discards any exception thrown by dismiss().
     */
    public static void dismissDialogSafely(DialogInterface dialog) {
        if (dialog == null) return;
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Above API 29 the bin is a visible folder under Documents; on older levels it is the hidden
     * ".Recycle Bin" folder on /sdcard. deleteRecursively empties a folder with either name but
     * keeps the folder itself.
     */
    public static File getRecycleBinDirectory() {
        if (Build.VERSION.SDK_INT > 29) {
            return new File("/sdcard/Documents/Recycle Bin");
        }
        return new File("/sdcard/.Recycle Bin");
    }

    /**
     * Stores item as the most recent entry in its module's list. The saved list is parsed with the
     * element type chosen from moduleType, as loadAppliedItems does. The first entry with the same
     * id is removed, the item is inserted at index 0, and the list is written back asynchronously
     * with apply().
     */
    public static void saveAppliedItem(Context context, String moduleType, Object item) {
        SharedPreferences prefs = context.getSharedPreferences("applied_items", 0);
        JsonParser2 jsonParser2 = new JsonParser2((byte) 2);
        String json = prefs.getString(moduleType, "[]");
        Type listType = "Theme".equals(moduleType) ? new TypeToken<List<ThemeItem>>() {}.type
                : "Wallpapers".equals(moduleType) ? new TypeToken<List<WallpaperItem>>() {}.type
                : "Ringtone".equals(moduleType) ? new TypeToken<List<RingtoneItem>>() {}.type : new TypeToken<List<FontItem>>() {}.type;
        List list = (List) jsonParser2.fromJson(json, new TypeToken<>(listType));
        if (list == null) {
            list = new ArrayList<>();
        }
        // The id is read according to the item's concrete class, and the same lookup is applied to
        // each stored entry to find a duplicate.
        String itemId = item instanceof ThemeItem ? ((ThemeItem) item).id
                : item instanceof WallpaperItem ? ((WallpaperItem) item).id
                : item instanceof RingtoneItem ? ((RingtoneItem) item).id
                : item instanceof FontItem ? ((FontItem) item).id : "";
        for (int i = 0; i < list.size(); i++) {
            Object existing = list.get(i);
            String existingId = existing instanceof ThemeItem ? ((ThemeItem) existing).id
                    : existing instanceof WallpaperItem ? ((WallpaperItem) existing).id
                    : existing instanceof RingtoneItem ? ((RingtoneItem) existing).id
                    : existing instanceof FontItem ? ((FontItem) existing).id : "";
            if (existingId.equals(itemId)) {
                list.remove(i);
                break;
            }
        }
        // Example: with [A, B, C] saved, saving B again gives [B, A, C], and saving a new D then
        // gives [D, B, A, C]. No length limit is applied.
        list.add(0, item);
        prefs.edit().putString(moduleType, jsonParser2.toJson(list)).apply();
    }

    /**
     * Reverse-geocodes the coordinates to at most one address and returns its locality. No match
     * or any exception gives "", while a match that has no locality returns null.
     */
    public static String getLocalityName(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality();
            }
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        }
        return "";
    }

    /**
     * Writes the bitmap as a JPEG at quality 100, first replacing any file of that name. JPEG
     * keeps no alpha channel. The File is returned even when writing failed, so a caller needing a
     * real image has to check it.
     */
    public static File saveBitmapToFile(Bitmap bitmap, File dir, String fileName) {
        File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        }
        return file;
    }

    public static File getMusicDirectory() {
        return new File("/sdcard/" + Environment.DIRECTORY_MUSIC);
    }

    /**
     * Clears every key in "weather_response" before storing the new JSON, so only the latest
     * object remains; apply() does the write in the background.
     */
    public static void saveWeatherData(Context context, Object weatherData) {
        SharedPreferences.Editor editor = context.getSharedPreferences("weather_response", 0).edit();
        editor.clear();
        editor.putString("MyObject", new JsonParser2((byte) 2).toJson(weatherData));
        editor.apply();
    }

    public static synchronized int getClipboardMode() {
        return clipboardMode;
    }

    /**
     * Fits a bitmap to the target width. A bitmap wider than the target first loses equal margins
     * on the left and right; otherwise a taller one is cut to the target height from the top. The
     * result is then scaled to exactly the target width, keeping its aspect ratio. The input is
     * recycled whenever a new bitmap replaces it, so callers must not use it afterwards; running
     * out of memory gives null.
     */
    public static Bitmap cropAndScaleBitmap(Bitmap bitmap, int width, int height) {
        try {
            float bitmapWidth = bitmap.getWidth();
            if (bitmap.getWidth() > width) {
                // Example: a 1440x2560 bitmap with target 1080x1920 is cut starting at x = 720 -
                // 540 = 180 to 1080x2560, then scaled to 1080 wide and 2560 / 1080 * 1080 = 2560
                // tall.
                Bitmap cropped = Bitmap.createBitmap(bitmap, (int) (bitmapWidth / 2.0F - width / 2), 0, width, bitmap.getHeight());
                bitmap.recycle();
                bitmap = cropped;
            } else if (bitmap.getHeight() > height) {
                Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
                bitmap.recycle();
                bitmap = cropped;
            }
            if (bitmap != null) {
                Bitmap scaled = bitmap.getWidth() <= width
                        ? Bitmap.createScaledBitmap(bitmap, width,
                        (int) ((float) bitmap.getHeight() / bitmap.getWidth() * width), true)
                        : bitmap.getHeight() < height
                        ? Bitmap.createScaledBitmap(bitmap, (int) ((float) bitmap.getHeight() / bitmap.getWidth() * height),
                        height, true) : null;
                // createScaledBitmap returns the source itself when the size does not change
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                return scaled;
            }
            return null;
        } catch (OutOfMemoryError e) {
            ErrorLog.log("Util", e);
            return null;
        }
    }

    /**
     * Queries the URI for the "_data" column of its first row. A missing column, no rows, a null
     * cursor or any exception gives null; the cursor is closed in every case once it is open.
     */
    public static String getPathFromUri(BaseActivity activity, Uri uri) {
        String[] projection = {"_data"};
        try {
            Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int idx = cursor.getColumnIndex(projection[0]);
                    String path = (cursor.moveToFirst() && idx >= 0) ? cursor.getString(idx) : null;
                    return path;
                } finally {
                    cursor.close();
                }
            }
            return null;
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            return null;
        }
    }

    /**
     * Asks the media scanner to rescan one path so that the media index follows creations, moves
     * and deletions. Nothing happens without an activity.
     */
    public static void scanMediaFile(Activity activity, File file) {
        if (activity == null) return;
        MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScanListener((byte) 1));
    }

    public static File getPicturesDirectory() {
        return new File("/sdcard/" + Environment.DIRECTORY_PICTURES);
    }

    /**
     * Hands the activity and file to a LaunchTask with code 15, run by Dispatcher2 rather than on
     * the calling thread; a null activity does nothing.
     */
    public static void scanFileInBackground(Activity activity, File file) {
        if (activity != null) {
            Dispatcher2.execute(new LaunchTask(activity, file, (byte) 15));
        }
    }

    /**
     * Launches the SAF directory picker with the initial location set to the selected path
     *
     * @param activity    Activity
     * @param baseDir root
     */
    public static void openSafPicker(Activity activity, File baseDir, String selectedPath, int requestCode) {
        // Builds the initial URI the same way as openDocumentTreePicker but keeps the "/primary"
        // part, so the picker starts on the primary volume at selectedPath relative to baseDir. If
        // no picker exists, a toast is shown and the failure is logged.
        Intent intent;
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        if (Build.VERSION.SDK_INT > 28) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        }
        Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        if (uri != null) {
            String scheme = uri.toString();
            scheme = scheme.replace("/root/", "/document/");
            String[] split = selectedPath.split(baseDir.getPath() + "/");
            if (!baseDir.getAbsolutePath().equals(selectedPath) && split.length > 1) {
                scheme += "%3A" + split[1].replace(" ", "%20").replace("/", "%2F");

            } else {
                scheme += "%3A";
            }
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme));
        }
        intent.addFlags(
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.makeText(activity, R.string.file_picker_not_available, Toast.LENGTH_LONG).show();
            Log.e("Error", "No activity found to handle the intent: " + ex.getMessage());
        }
    }

    /**
     * Estimates the screen diagonal in inches from the real pixel counts and the density on each
     * axis. For example, 1080x2400 px at 400 dpi on both axes is 2.7 by 6.0 inches, about 6.58
     * diagonally. Any error returns 0.
     */
    public static double getScreenDiagonalInches(MainActivity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            // getMetrics supplies only xdpi and ydpi here; the pixel counts come from
            // getScreenDimension, which uses the real size including the bars.
            display.getMetrics(displayMetrics);

            // Physical screen dimensions in pixels
            int widthPx = getScreenDimension(activity, false);
            int heightPx = getScreenDimension(activity, true);

            // Dots per inch (DPI)
            double xDpi = displayMetrics.xdpi;
            double yDpi = displayMetrics.ydpi;

            // Physical dimensions in inches
            double widthInches = widthPx / xDpi;
            double heightInches = heightPx / yDpi;

            // Diagonal length in inches using Pythagorean theorem
            return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        }
        return 0;
    }

    /**
     * Creates a started black circular progress drawable
     *
     * @param context Context
     */
    public static CircularProgressDrawable createLoadingSpinner(Context context) {
        // Stroke width 5 and centre radius 30 are in pixels, which is how CircularProgressDrawable
        // takes them. The drawable is started before it is returned, so it animates as soon as it
        // is drawn.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorSchemeColors(Color.BLACK);
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    /**
     * The "**" key path matches every layer in the Lottie composition, so the whole animation is
     * tinted with one colour filter.
     */
    public static void tintLottieView(LottieAnimationView animationView, int color) {
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>(new SimpleColorFilter(color)));
    }

    /**
     * Returns the shortcut's icon from shortcutIconCache; on a miss it loads the icon at the
     * display's density and caches any non-null result under "package/id". A load failure is
     * logged and gives null without caching anything, and a null shortcut gives null.
     */
    public static Drawable getShortcutDrawable(Activity activity, LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null) {
            Drawable drawable = getCachedShortcutDrawable(shortcutInfo);
            if (drawable == null) {
                try {
                    drawable = launcherApps.getShortcutIconDrawable(shortcutInfo, activity.getResources().getDisplayMetrics().densityDpi);
                    if (drawable != null) {
                        synchronized (shortcutIconCache) {
                            // If two threads miss at the same time, both load the icon, and the
                            // later put replaces the earlier one.
                            shortcutIconCache.put(shortcutInfo.getPackage() + "/" + shortcutInfo.getId(), drawable);
                        }
                    }
                } catch (Exception e) {
                    ErrorLog.log("Util", e);
                    return null;
                }
            }
            return drawable;
        }
        return null;
    }

    /**
     * Stores the paste source and mode together under the class lock. The mode is reduced with %,
     * so 3 becomes 1 (move) and 2 becomes 0, while a negative odd mode stays -1 under Java's
     * remainder.
     */
    public static synchronized void setClipboard(File file, int mode) {
        clipboardFile = file;
        clipboardMode = mode % 2;
    }

    /**
     * Blends with ArgbEvaluator at fraction 0.2, starting from #EDEDED and moving a fifth of the
     * way toward originalColor, alpha included, so the result stays mostly the light gray.
     */
    public static int blendWithGray(int originalColor) {
        int desiredColor = Color.parseColor("#EDEDED");
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        Object evaluate = argbEvaluator.evaluate(.2f, desiredColor, originalColor);
        return (int) evaluate;
    }

    /**
     * Queries shared audio marked as music, sorted by title ascending, and builds one SongModel
     * per row, passing the row's position in this list as the last argument. The projection order
     * fixes the column indices 0 to 6 read below. A null cursor gives an empty list.
     */
    public static ArrayList loadSongs(Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID
        };
        Cursor cursor = cr.query(uri, projection, selection, null, sortOrder);
        ArrayList<SongModel> songList = new ArrayList<SongModel>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int i = 0;
                // The cursor starts before the first row, so moveToNext visits every row; the
                // count check only skips an empty cursor.
                while (cursor.moveToNext()) {
                    songList.add(new SongModel(cursor.getLong(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            cursor.getLong(5),
                            cursor.getLong(6), i));
                    i++;
                }
            }
            cursor.close();
        }
        return songList;
    }

    /**
     * Creates a ripple background for action center shortcuts in the "Off" state
     *
     * @param context Context used to access theme resources
     * @return Drawable with dynamic ripple background
     */
    public static Drawable createActionCenterOffBackground(Context context) {
        // Builds the off-state tile background: a white fill, 6dp corners and a ripple in the
        // action-center colour. A null context gives null.
        if (context == null) return null;

        try {
            int rippleColor = LauncherUtils.getActionCenterColor(context);

            // Create a programmatic drawable instead of using XML
            return createRippleBackground(
                    Color.WHITE, // Default background
                    6 * context.getResources().getDisplayMetrics().density, // Corner radius: 6dp
                    rippleColor
            );
        } catch (Exception e) {
            // If building fails, the XML ripple drawable is used instead, mutated so that
            // recolouring its ripple does not affect other users of that resource. If this
            // fallback also fails, the result is null.
            ErrorLog.log("Util", e);
            // Fallback to basic drawable if anything fails
            try {
                Drawable drawable = context.getDrawable(R.drawable.ripple_action_center_bg_off);
                if (drawable != null) {
                    drawable = drawable.mutate();
                    if (drawable instanceof RippleDrawable) {
                        ((RippleDrawable) drawable).setColor(ColorStateList.valueOf(LauncherUtils.getActionCenterColor(context)));
                    }
                }
                return drawable;
            } catch (Exception fallbackError) {
                ErrorLog.log("Util", fallbackError);
                return null;
            }
        }
    }

    /**
     * Asks for Bluetooth to be turned on. From API 31, if BLUETOOTH_CONNECT is not granted, the
     * permission is requested with code 2332 and the method returns, so it has to be called again
     * after the grant. Otherwise a LaunchTask with code 14 runs on Dispatcher2 with the adapter
     * and the application context. A device without an adapter gets a toast.
     */
    public static void requestBluetoothEnable(MainActivity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT > 30) {
                if (PermissionUtils.check(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtils.requestPermissions(activity, activity.getString(R.string.blutooth_permission_txt), 2332, PermissionRequests.bluetooth);
                    return;
                }
            }
            Context context = activity.getApplicationContext();
            Dispatcher2.execute(new LaunchTask(bluetoothAdapter, context, (byte) 14));
        } else {
            HashCombiner.showToast(activity, R.string.no_bluetooth_harware, activity, Toast.LENGTH_LONG);
        }
    }

    /**
     * Narrows the music list to files under a folder picked on the primary volume. The part after
     * "primary%3A" in the tree URI is decoded and appended to the external storage root, so
     * ".../tree/primary%3AMusic%2FRock" selects paths that start with "<storage>/Music/Rock".
     */
    public static ArrayList filterSongsByUri(Context context, Uri uri) {
        ArrayList<SongModel> allSongs = loadSongs(context);
        ArrayList<SongModel> filteredList = new ArrayList<>();
        String selectedPath = null;
        String uriString = uri.toString();

        if (uriString.contains("primary%3A")) {
            String[] split = uriString.split("primary%3A");
            if (split.length > 1) {
                String mDir = Uri.decode(split[1]);
                selectedPath = Environment.getExternalStorageDirectory().toString() + "/" + mDir;
            }
        }

        // A URI for another volume, or one with nothing after "primary%3A", returns the full list
        // unchanged, with the positions loadSongs gave.
        if (selectedPath == null) return allSongs;

        for (SongModel songModel : allSongs) {
            String filePath = songModel.getmData();
            if (filePath != null && filePath.startsWith(selectedPath)) {
                filteredList.add(songModel);
            }
        }
        // Positions are renumbered 0 to n-1 over the filtered list, so each song's list position
        // equals its index here.
        for (int x = 0; x < filteredList.size(); x++) {
            filteredList.get(x).setListPos(x);
        }
        return filteredList;
    }

    /**
     * Creates an ActionCenter background for the "On" state.
     * Uses the theme color for the base and white for the ripple effect.
     *
     * @param context Context for accessing theme resources
     * @return Drawable with proper background and ripple effect
     */
    public static Drawable createActionCenterOnBackground(Context context) {
        // Builds the on-state tile background: a fill in the action-center colour, 6dp corners and
        // a white ripple. A null context gives null.
        if (context == null) return null;

        try {
            // In ON state:
            // - Background uses the theme color
            // - Ripple effect is white
            int backgroundColor = LauncherUtils.getActionCenterColor(context);
            int rippleColor = Color.WHITE;

            // Create programmatic drawable with the new color scheme
            return createRippleBackground(
                    backgroundColor, // Use theme color for background
                    6 * context.getResources().getDisplayMetrics().density, // 6dp for rounded corners
                    rippleColor // White ripple effect
            );
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            // Fallback to basic drawable if anything fails
            try {
                // The fallback turns the XML ripple white and, when the first layer is a
                // GradientDrawable, fills that layer with the action-center colour.
                Drawable drawable = context.getDrawable(R.drawable.ripple_action_center_bg_on);
                if (drawable != null) {
                    drawable = drawable.mutate();
                    if (drawable instanceof RippleDrawable) {
                        RippleDrawable rippleDrawable = (RippleDrawable) drawable;
                        // White ripple in fallback
                        rippleDrawable.setColor(ColorStateList.valueOf(Color.WHITE));

                        // Use theme color for background
                        if (rippleDrawable.getNumberOfLayers() > 0) {
                            Drawable layer = rippleDrawable.getDrawable(0);
                            if (layer instanceof GradientDrawable) {
                                ((GradientDrawable) layer).setColor(LauncherUtils.getActionCenterColor(context));
                            }
                        }
                    }
                }
                return drawable;
            } catch (Exception fallbackError) {
                ErrorLog.log("Util", fallbackError);
                return null;
            }
        }
    }

    /**
     * Performs a cache lookup only and never loads. It returns null for a null shortcut or for a
     * key that getShortcutDrawable has not stored yet.
     */
    public static Drawable getCachedShortcutDrawable(ShortcutInfo shortcutInfo) {
        if (shortcutInfo != null) {
            synchronized (shortcutIconCache) {
                return (Drawable) shortcutIconCache.get(shortcutInfo.getPackage() + "/" + shortcutInfo.getId());
            }
        }
        return null;
    }

    /**
     * Maps a file path to a DocumentFile through the app's persisted URI grants. The first grant
     * whose resolved root path equals the file or one of its ancestors is used, and the tree is
     * then walked down by name from that root.
     */
    public static DocumentFile findPersistedDocumentFile(Activity activity, File file) {
        int index = -1;
        String rootPath = null;
        List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
        for (int i = 0; i < permissions.size(); ++i) {
            // rootPath keeps the value from the matching grant, because the loop breaks right
            // after a match; it is used below to cut the root prefix off the file path.
            rootPath = UriPaths.getFullPath(activity, permissions.get(i).getUri());
            if (rootPath != null) {
                File rootFile = new File(rootPath);
                File parent = file;
                while (parent != null) {
                    if (rootFile.equals(parent)) {
                        index = i;
                        break;
                    }
                    parent = parent.getParentFile();
                }
                if (index != -1)
                    break;
            }
        }
        if (index != -1) {
            DocumentFile tree = DocumentFile.fromTreeUri(activity, permissions.get(index).getUri());
            // For root /storage/ABCD-1234 and file /storage/ABCD-1234/A/B.txt, the relative path
            // "/A/B.txt" splits into ["", "A", "B.txt"], so names are read from index 1. A file
            // equal to the root gives [""], and the tree itself is returned. A missing name makes
            // tree null, and it stays null.
            String relPath = file.getAbsolutePath().replace(rootPath, "");
            String[] pathItems = relPath.split("/");
            if (pathItems.length > 1) {
                for (int i = 1; i < pathItems.length; ++i) {
                    if (tree != null)
                        tree = tree.findFile(pathItems[i]);
                }
            }
            return tree;
        }
        return null;
    }

    /**
     * setStatusBarStyleFromBitmap
     * Picks light or dark status bar icons from the brightness of the bitmap's top rows
     *
     * @param activity Activity
     * @param bitmap   Bitmap
     */
    public static void setStatusBarStyleFromBitmap(Activity activity, Bitmap bitmap) {
        // With no bitmap there is nothing to sample, so the status-bar appearance is set as it
        // would be for a dark image, and the method returns.
        if (bitmap == null) {
            Log.w("Util", "setStatusBarByBitmap called with null bitmap, using default status bar appearance");
            try {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int sdkInt = Build.VERSION.SDK_INT;
                new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false); // Use light icons for dark background
            } catch (Exception e) {
                Log.e("Util", "Error setting default status bar appearance: " + e.getMessage(), e);
            }
            return;
        }
        // Only the bitmap's top rows are sampled: as many as the status bar's pixel height from
        // the system dimen, capped at the bitmap height. If that dimen is missing, no rows are
        // sampled.
        int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarHeightId > 0 ? activity.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampleHeight = Math.min(statusBarHeight, height);
        int sampleWidth = width;
        int[] pixels = new int[sampleWidth * sampleHeight];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, sampleHeight);
        // The loops below read every fourth row and column, so a 1080-wide, 96-row strip gives 270
        // x 24 = 6480 samples. Each sample's red, green and blue are weighted 0.2126, 0.7152 and
        // 0.0722 into a luminance from 0 to 255.
        long totalLuminance = 0;
        long pixelCount = 0;
        // Sample every 4th pixel
        for (int y = 0; y < sampleHeight; y += 4) {
            for (int x = 0; x < width; x += 4) {
                int color = pixels[y * width + x];
                int r = (color >> 16) & 0xFF;
                int g = (color >> 8) & 0xFF;
                int b = color & 0xFF;
                int luminance = (int) (0.0722 * b + (0.7152 * g + 0.2126 * r)); // ITU-R BT.709
                totalLuminance += luminance;
                pixelCount++;
            }
        }
        // The average luminance is scaled to 0..1; with no samples it is 0.5, which counts as
        // light. An all-white strip gives 1.0 and a light status bar with dark icons; an all-black
        // strip gives 0 and light icons.
        double avgBrightness = (pixelCount == 0) ? 0.5 : (double) totalLuminance / (pixelCount * 255);
        boolean isDark = avgBrightness < 0.5;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(!isDark); // Use dark icons for light background
    }

    /**
     * With isReal false, this only shows the current ringer mode in statusText and sets the
     * animation to that mode's marker. With isReal true, it advances to the next mode and plays
     * the transition between the two markers.
     */
    public static void toggleRingerMode(Activity activity, TextView statusText, LottieAnimationView animationView, boolean isReal) {
        int ringerMode = 0;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            ringerMode = audioManager.getRingerMode();
        }

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        boolean isVibrateSupport = false;
        if (vibrator != null) {
            isVibrateSupport = vibrator.hasVibrator();
        }

        // With a vibrator, the cycle is normal, then silent, then vibrate, then normal again.
        // Without one, it toggles between normal and silent, and a vibrate mode on such a device
        // changes nothing.
        if (audioManager != null) {
            if (isVibrateSupport) {
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {  //SOUND
                    if (isReal) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        statusText.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("sound", "mute", false);
                        animationView.playAnimation();
                    } else {
                        statusText.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("sound");
                    }
                } else if (ringerMode == AudioManager.RINGER_MODE_SILENT) { //MUTE
                    if (isReal) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        statusText.setText(activity.getString(R.string.vibrate));
                        animationView.setMinAndMaxFrame("mute", "vibrate", false);
                        animationView.playAnimation();
                    } else {
                        statusText.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("mute");
                    }
                } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) { //VIBRATE
                    if (isReal) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        statusText.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("start", "sound", false);
                        animationView.playAnimation();
                    } else {
                        statusText.setText(activity.getString(R.string.vibrate));
                        animationView.setMinAndMaxFrame("vibrate");
                    }
                }
            } else {
                // device doesn't support vibrate mode
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) { // SOUND
                    if (isReal) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        statusText.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("sound", "mute", false);
                        animationView.playAnimation();
                    } else {
                        statusText.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("sound");
                    }
                } else if (ringerMode == AudioManager.RINGER_MODE_SILENT) { //MUTE
                    if (isReal) {
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        statusText.setText(activity.getString(R.string.sound));
                        animationView.setMinAndMaxFrame("start", "sound", false);
                        animationView.playAnimation();
                    } else {
                        statusText.setText(activity.getString(R.string.mute));
                        animationView.setMinAndMaxFrame("mute");
                    }
                }
            }
        }
    }

    /**
     * Total size of the data partition in bytes, block count times block size; 1 is returned only
     * if no data directory is reported.
     */
    public static long getTotalStorageBytes() {
        File path = Environment.getDataDirectory();
        long total = 1;
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            total = totalBlocks * blockSize;
        }
        return total;
    }

    /**
     * Shows the themed icon for recPackage when the theme list has an entry whose pkgName equals
     * it ignoring case, or whose iconName equals it exactly; the last such entry wins. Otherwise,
     * or when the themed drawable cannot be loaded, the plain resource resId is shown.
     */
    public static void setThemeIcon(Activity mainActivity, List mThemeInfoList, String recPackage, ImageView resIconView, int resId) {
        try {
            if (mThemeInfoList != null && !mThemeInfoList.isEmpty()) {
                // getThemeResources throws NameNotFoundException when no theme package is stored
                // or it cannot be found. That case only logs and leaves the view unchanged.
                Resources res = getThemeResources(mainActivity, LauncherUtils.getStoredPackageName(mainActivity));
                boolean isThemeResourceExist = false;
                int themePos = -1;
                for (int i = 0; i < mThemeInfoList.size(); i++) {
                    if (((ThemeInfoEntity) mThemeInfoList.get(i)).pkgName.equalsIgnoreCase(recPackage) || ((ThemeInfoEntity) mThemeInfoList.get(i)).iconName.equals(recPackage)) {
                        isThemeResourceExist = true;
                        themePos = i;
                    }
                }
                if (!isThemeResourceExist) { // the package has no themed icon
                    resIconView.setImageResource(resId);
                    return;
                }
                try {
                    // The drawable is looked up by iconName in MainActivity's themePackage, so
                    // mainActivity must be a MainActivity. getIdentifier gives 0 for a missing
                    // name, getDrawable then throws, and control lands in the catch.
                    int image = res.getIdentifier(((ThemeInfoEntity) mThemeInfoList.get(themePos)).iconName, "drawable", ((MainActivity) mainActivity).themePackage);
                    resIconView.setImageDrawable(res.getDrawable(image, null));
                } catch (Exception e) {
                    // Clears the cached theme Resources under the same class lock
                    // getThemeResources uses, so the next call loads them again.
                    synchronized (LauncherUtil.class) {
                        themeResources = null;
                        appliedThemePackage = null;
                    }

                    resIconView.setImageResource(resId);
                }
            } else {
                resIconView.setImageResource(resId);
            }

        } catch (PackageManager.NameNotFoundException e) {
            ErrorLog.logException("Util", e);

        }
    }

    /**
     * Returns true when the remote app list has an entry whose lower-cased name contains "control
     * center" and whose package is installed. Null lists and null entries are skipped.
     */
    public static boolean hasControlCenterApp(Context context, MarketObj adsObject) {
        if (adsObject != null && adsObject.getApps() != null && adsObject.getApps().getApps() != null) {
            for (int i = 0; i < adsObject.getApps().getApps().size(); i++) {
                FirebaseCommonParams myApp = adsObject.getApps().getApps().get(i);
                if (myApp != null && myApp.name.toLowerCase().contains("control center")) {
                    String pkg = myApp.pkg;
                    if (isPackageInstalled(context, pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Used space on the data partition: total bytes minus the bytes available to apps, so space
     * reserved from apps counts as used. Returns 1 if there is no data directory.
     */
    public static long getUsedStorageBytes() {
        File path = Environment.getDataDirectory();
        long usedSpace = 1;
        if (path != null) {
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long freeBlocks = stat.getAvailableBlocksLong();
            long totalSpace = totalBlocks * blockSize;
            usedSpace = totalSpace - (freeBlocks * blockSize);
        }
        return usedSpace;
    }

    /**
     * Posts a ResultRunnable of kind 6 carrying the text to the UI thread, so this may be called
     * from a worker thread.
     */
    public static void showMessage(MainActivity mainActivity, String error) {
        mainActivity.runOnUiThread(new ResultRunnable((byte) 6, mainActivity, error, false));
    }

    /**
     * checkPurchase
     *
     * @param context     Context
     * @param packageName String
     */
    public static void checkPurchase(Context context, String packageName) {
        // Queries the theme package's "purchase" content provider, sorted by "id", and reads the
        // first row's "id": 0 stores not purchased, 1 stores purchased, and any other value or a
        // missing column leaves the stored state as it was. No row, no cursor, or any exception
        // stores not purchased.
        try {
            Uri providerUri = Uri.parse("content://" + packageName + "/purchase");
            try (Cursor cursor = context.getContentResolver().query(providerUri, null, null, null, "id")) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("id");
                    if (index >= 0) {
                        int status = cursor.getInt(index);
                        if (status == 0) {
                            LauncherUtils.setThemePurchased(context, false);
                        } else if (status == 1) {
                            LauncherUtils.setThemePurchased(context, true);
                        }
                    }
                } else {
                    LauncherUtils.setThemePurchased(context, false);
                }
            }
        } catch (Exception e) {
            LauncherUtils.setThemePurchased(context, false);
        }
    }

    /**
     * Maps two-digit condition codes with a 'd' or 'n' suffix to drawables, and several codes
     * share one drawable for both suffixes. An unknown code returns 0, which is no resource id. A
     * null code throws, as a switch on a String does.
     */
    public static int getWeatherIconResource(String iconCode) {
        switch (iconCode) {
            case "01d":
                return R.drawable.sunny_light_color;
            case "01n":
                return R.drawable.clear_night_light_color;
            case "02d":
                return R.drawable.partly_cloudy_light_color;
            case "02n":
                return R.drawable.partly_cloudy_night_light_color;
            case "03d":
            case "03n":
                return R.drawable.cloudy_light_color;
            case "04d":
                return R.drawable.mostly_cloudy_day_light_color;
            case "04n":
                return R.drawable.mostly_cloudy_night_light_color;
            case "09d":
            case "09n":
                return R.drawable.heavy_rain_light_color;
            case "10d":
                return R.drawable.scattered_showers_day_light_color;
            case "10n":
                return R.drawable.scattered_showers_night_light_color;
            case "11d":
                return R.drawable.strong_tstorms_light_color;
            case "11n":
                return R.drawable.strong_tstorms_light_color;
            case "13d":
                return R.drawable.snow_showers_snow_light_color;
            case "13n":
                return R.drawable.snow_showers_snow_light_color;
            case "50d":
                return R.drawable.haze_fog_dust_smoke_light_color;
            case "50n":
                return R.drawable.haze_fog_dust_smoke_light_color;
            default:
                return 0;
        }
    }


    /**
     * Returns a new list sorted by an ItemComparator of kind 25 and empties the list passed in, so
     * callers keep only the returned copy.
     */
    public static ArrayList sortedCopy(ArrayList coll) {
        ArrayList sorted = new ArrayList(coll);
        coll.clear();
        sorted.sort(new ItemComparator((byte) 25));
        return sorted;
    }


    /**
     * Reads the secure setting that lists enabled notification listeners and checks whether this
     * package name appears anywhere in it. A null setting throws inside the try and is reported as
     * false.
     */
    public static boolean isNotificationListenerEnabled(MainActivity activity) {
        try {
            String flat = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
            return flat.contains(activity.getPackageName());
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, asking the user to select the SD card root and
     * naming sdCard in the message. OK is handled by SettingsDialogClickListener, and dismissal by
     * DismissListener; both are given the activity.
     */
    public static void showSdCardPermissionDialog(Activity activity, File sdCard) {
        // Inflate the custom layout
        LayoutInflater context = activity.getLayoutInflater();
        View dialogView = context.inflate(R.layout.custom_info_alert_dialog_layout, null);

        // Create and configure the dialog
        DialogBuilder builder = new DialogBuilder(new ThemedContext(activity, R.style.AlertDialogCustom), 0);
        ImageView imageView = dialogView.findViewById(R.id.iv_usernameInfo);

        AlertParams alert = builder.params;
        alert.cancelable = false; // Not cancelable
        alert.view = dialogView; // Set the custom layout
        builder.setTitle(R.string.fm_permission_required); // Set title

        // Set dialog message
        alert.message = alert.context.getString(R.string.fm_select_sd_root, sdCard.getName());
        imageView.setImageResource(R.drawable.sd_card_image);

        builder.setPositiveButton(android.R.string.ok, new SettingsDialogClickListener(activity, (byte) 0));
        Dialog dialog = builder.create();

        // Show the dialog
        dialog.show();
        // The dismiss listener is attached after show(), so it covers any dismissal that follows.
        dialog.setOnDismissListener(new DismissListener(activity, (byte) 22));
    }


    /**
     * Starts the first action that an activity accepts and stops there. Actions with no handler,
     * or refused with a SecurityException, are skipped. A long toast appears when none starts,
     * including when no actions are given.
     */
    public static void startFirstAvailableActivity(Context context, String... actions) {
        if (context == null) return;
        for (String action : actions) {
            try {
                Intent intent = new Intent(action);
                if (!(context instanceof Activity)) {
                    // A non-activity context has no task of its own, so NEW_TASK is required to
                    // start an activity from it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;   // SUCCESS: stop here
            } catch (ActivityNotFoundException |
                     SecurityException ignored) {
                /* try next action */
            }
        }
        ToastUtils.makeText(context, context.getString(R.string.something_went_wrong), 1).show();
    }

    /** Shows text in a short toast, on the main thread whatever thread calls it. */
    public static void showToast(Context context, String text) {
        new android.os.Handler(Looper.getMainLooper()).post(() -> ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Closes the activity with a shrinking circular reveal centred on (cx, cy). A missing or
     * detached root, or a failed animation, finishes the activity at once with no transition, and
     * an activity that is already finishing or destroyed is left alone.
     */
    public static void circularRevealFinish(Activity activity, View root, int cx, int cy) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        if (root == null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }

        if (!root.isAttachedToWindow()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }

        try {
            // The start radius is the view's diagonal, which covers it from any centre inside it;
            // for 1080x1920 that is about 2203. The reveal shrinks to 0, and RevealFinishListener
            // receives the root and the activity for the end.
            float endRadius = (float) Math.hypot(root.getWidth(), root.getHeight());

            Animator anim = ViewAnimationUtils.createCircularReveal(
                    root, cx, cy, endRadius, 0f
            );
            anim.addListener(new RevealFinishListener(root, activity));
            anim.start();
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Sets the field's input type to TYPE_NULL before hiding the keyboard, and it stays that way,
     * so a caller that wants typing again must restore the type. The keyboard is hidden only when
     * there is a context and the view has a window token.
     */
    public static void hideKeyboard(Context context, EditText view) {
        try {
            if (view == null) return;
            // Clear the input type before hiding the keyboard
            view.setInputType(InputType.TYPE_NULL);
            if (context == null) return;
            IBinder token = view.getWindowToken();
            if (token == null) return;

            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, 0);
            }
        } catch (Throwable e) {
            ErrorLog.log("Util", e);
        }
    }

    /**
     * Starts the intent for a result on a non-null MainActivity. A missing handler, or an
     * IllegalStateException from the start, shows a short toast instead.
     */
    public static void startActivityForResultSafe(MainActivity activity, Intent intent, int requestCode) {
        if (activity != null) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (IllegalStateException | ActivityNotFoundException e) {
                HashCombiner.showToast(activity, R.string.something_went_wrong, activity, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Multiplies by densityDpi / 160, so 8dp at 420 dpi is 8 x 2.625 = 21px. Without a context,
     * the system resources' density is used.
     */
    public static float dpToPx(float dp, Context mContext) {
        return dp * ((mContext == null ? Resources.getSystem() : mContext.getResources()).getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Decodes an image file downsampled to roughly 720x1280 and rotates or mirrors it to match its
     * EXIF orientation. Returns null if decoding fails.
     */
    public static Bitmap loadRotatedBitmap(MainActivity activity, String filePath) {
        try {
            ExifInterface info = new ExifInterface(filePath);
            exifOrientation = info.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException ex) {
            ErrorLog.log("Util", ex);
        }

        Bitmap image = null;
        try {
            image = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the width and height without allocating pixels; they are
            // used to choose the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int originalFileHeight = options.outHeight;
            int originalFileWidth = options.outWidth;
            int inSampleSize = 1;
            int maxHeight = 1280;
            int maxWidth = 720;
            // inSampleSize is doubled while both halves still reach the limits. A 4000-wide,
            // 3000-tall image has halves 2000 and 1500: 1500/1 >= 1280 and 2000/1 >= 720 give 2,
            // then 1500/2 = 750 ends the loop, so it decodes at 2000x1500.
            if (originalFileHeight > maxHeight || originalFileWidth > maxWidth) {
                final int halfHeight = originalFileHeight / 2;
                final int halfWidth = originalFileWidth / 2;
                while ((halfHeight / inSampleSize) >= maxHeight
                        && (halfWidth / inSampleSize) >= maxWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            image = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            ErrorLog.log("Util", e);

        }
        if (image != null) {
            Bitmap rotatedBitmap = image;
            // Each case builds a Matrix for its EXIF value and recycles the decoded image once the
            // transformed copy exists. If making the copy runs out of memory, the untransformed
            // image is returned. Values not listed, normal included, pass through unchanged.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(180);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(-90);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setScale(-1, 1);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;
                // A 180-degree turn followed by a horizontal mirror equals a vertical flip.
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(180);
                        matrix.postScale(-1, 1);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;
                // Rotation followed by a mirror: transpose uses +90 degrees here, and transverse
                // below uses -90.
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(90);
                        matrix.postScale(-1, 1);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    try {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(-90);
                        matrix.postScale(-1, 1);
                        rotatedBitmap = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
                        image.recycle();
                    } catch (OutOfMemoryError e) {
                        ErrorLog.log("Util", e);

                    }
                    break;

            }
            return rotatedBitmap != null ? rotatedBitmap : image;
        } else {
            return null;
        }
    }

    /**
     * getThemeResources
     *
     * @param activity Activity
     * @param pkg      String
     * @return Resources
     */
    public static synchronized Resources getThemeResources(Activity activity, String pkg) throws PackageManager.NameNotFoundException {
        // The cache is kept per package: Resources are fetched again only when none are cached or
        // pkg differs from the cached package. A null pkg throws NameNotFoundException, which
        // callers handle like an uninstalled theme.
        if (pkg == null) throw new PackageManager.NameNotFoundException("no theme applied");
        if (themeResources == null || !pkg.equals(appliedThemePackage)) {
            themeResources = activity.getPackageManager().getResourcesForApplication(pkg);
            appliedThemePackage = pkg;
        }
        return themeResources;
    }

    /**
     * Inverse of dpToPx: 21px at 420 dpi is 8dp.
     */
    public static float pxToDp(float value, Context mContext) {
        return value / ((mContext == null ? Resources.getSystem() : mContext.getResources()).getDisplayMetrics().densityDpi / 160f);
    }


    /**
     * Any failure of the lookup, including a package that is not installed or not visible to this
     * app, returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Extracts a zip file into a folder named after it, next to the zip file.
     *
     * @param activity Activity
     * @param item     the zip file entry
     * @return boolean
     * @throws IOException
     */
    public static boolean extractZipToFolder(Activity activity, FileListEntry item) throws IOException {
        // Unzips next to the zip file into a folder named by the part of the file name before the
        // first dot, so "my.archive.zip" extracts into "my". Each entry is written under its last
        // path segment only, so the tree is flattened and same-named files from different folders
        // overwrite each other. Any exception logs and returns false, and the stream is always
        // closed.
        final int BUFFER_SIZE = 8192;
        final byte[] buf = new byte[BUFFER_SIZE];
        ZipEntry current;

        // The zip is opened outside the try, so a missing file throws FileNotFoundException to the
        // caller instead of returning false.
        ZipInputStream zipinputstream = new ZipInputStream(new BufferedInputStream(new FileInputStream(item.getFile())));
        try {
            // Get parent directory
            File parentFile = item.getFile().getParentFile();
            if (parentFile != null) {
                // Create a folder with the same name as the zip file (without extension)
                String zipFolderName = item.getName().split("\\.")[0];
                // The folder may already exist. In that case this call returns false, and
                // extraction goes into the existing folder.
                LauncherUtil.createDirectoryWithScan(activity, parentFile.getAbsolutePath(), zipFolderName);

                File extractFolder = new File(parentFile.getAbsolutePath(), zipFolderName);
                while ((current = zipinputstream.getNextEntry()) != null) {
                    // Only the entry's file name is used
                    File outFile = new File(extractFolder, current.getName().substring(current.getName().lastIndexOf("/") + 1));
                    File targetDir = current.isDirectory() ? outFile : outFile.getParentFile();

                    if (!outFile.getCanonicalPath().startsWith(extractFolder.getCanonicalPath()) && targetDir != null && !targetDir.isDirectory()) {
                        if (!targetDir.mkdirs()) {
                            throw new FileNotFoundException("Failed to ensure directory: " + targetDir.getAbsolutePath());
                        }
                    }

                    if (current.isDirectory()) continue;

                    // try-with-resources closes each output file after its entry, while the zip
                    // stream stays open for the next entry.
                    try (FileOutputStream fos = new FileOutputStream(outFile)) {
                        int bytesRead;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // archive.
                        while ((bytesRead = zipinputstream.read(buf)) != -1) {
                            fos.write(buf, 0, bytesRead);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            return false;
        } finally {
            zipinputstream.close();
        }
        return true;
    }


    /**
     * Copies one file into destDir under its own name. SAF documents or plain files are chosen
     * separately for the source and the destination, using isUnderPersistedUri. Returns true only
     * when every byte was written and the output closed.
     */
    public static boolean copyFile(File src, File destDir, FileListFragment fileListFragment) {
        boolean success = false;
        // The MIME type derived from the extension is used only when the destination document is
        // created through SAF; it may be null for an unknown extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(src.toURI().toString());
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        File theOutFile = null;
        InputStream theInStream = null;
        TreeDocFile writeFile = null;
        OutputStream theOutStream = null;

        try {
            if (isUnderPersistedUri(fileListFragment.activity, src)) {
                DocumentFile theSrcDoc = findPersistedDocumentFile(fileListFragment.activity, src);
                if (theSrcDoc != null) {
                    theInStream = fileListFragment.activity.getContentResolver().openInputStream(((TreeDocFile) theSrcDoc).uri);
                }
            } else {
                theInStream = new FileInputStream(src);
            }

            if (isUnderPersistedUri(fileListFragment.activity, destDir)) {
                DocumentFile theOutDir = findPersistedDocumentFile(fileListFragment.activity, destDir);
                if (theOutDir != null) {
                    writeFile = theOutDir.createFile(mimeType, src.getName());
                    if (writeFile != null) {
                        theOutStream = fileListFragment.activity.getContentResolver().openOutputStream(writeFile.uri);
                    }
                }

            } else {
                theOutFile = new File(destDir.getAbsolutePath(), src.getName());
                theOutStream = new FileOutputStream(theOutFile);
            }
        } catch (Exception e) {
            // A setup failure is logged and leaves one or both streams null, which skips the copy
            // and makes the result false.
            ErrorLog.log("i16", e);
        }
        if (theInStream != null && theOutStream != null) {
            int readCount;
            byte[] buf = new byte[16384];

            try {
                while ((readCount = theInStream.read(buf)) != -1) {
                    theOutStream.write(buf, 0, readCount);
                }
                success = true;
            } catch (IOException e) {
                ErrorLog.log("i16", e);
                success = false;
            }
        }
        // The source is always closed; a failed close is only logged, since the written data does
        // not depend on it.
        if (theInStream != null) {
            try {
                theInStream.close();
            } catch (IOException e) {
                Log.w("i16", "Closing the copy's source: " + e);
            }
        }
        // A failed close of the output can lose buffered data, so it turns the result into false.
        if (theOutStream != null) {
            try {
                theOutStream.close();
            } catch (IOException e) {
                ErrorLog.log("i16", e);
                success = false;
            }
        }
        // A failed copy removes the partial output, whether it is the SAF document or the plain
        // file, but only if an output stream was opened.
        if (!success && theOutStream != null) {
            try {
                if (writeFile != null) {
                    writeFile.delete();
                } else if (theOutFile != null) {
                    theOutFile.delete();
                }
            } catch (Exception e) {
                Log.w("i16", "Removing a partial copy: " + e);
            }
        }
        return success;
    }

    /**
     * A document counts as an archive when its MIME type is one of six archive types or, if not,
     * when its lower-cased name ends in a matching extension. Directories, null and other files
     * give false.
     */
    public static boolean isArchiveFile(DocumentFile documentFile) {
        if (documentFile == null || !documentFile.isFile()) return false;

        String mimeType = documentFile.getType();
        String fileName = documentFile.getName();

        if (mimeType != null) {
            if (mimeType.equalsIgnoreCase("application/zip")
                    || mimeType.equalsIgnoreCase("application/x-rar-compressed")
                    || mimeType.equalsIgnoreCase("application/x-7z-compressed")
                    || mimeType.equalsIgnoreCase("application/x-tar")
                    || mimeType.equalsIgnoreCase("application/gzip")
                    || mimeType.equalsIgnoreCase("application/x-bzip2")) {
                return true;
            }
        }

        if (fileName != null) {
            String lower = fileName.toLowerCase();
            return lower.endsWith(".zip")
                    || lower.endsWith(".rar")
                    || lower.endsWith(".7z")
                    || lower.endsWith(".tar")
                    || lower.endsWith(".gz")
                    || lower.endsWith(".bz2");
        }

        return false;
    }

    public static boolean extractZipToDocument(Activity activity, FileListEntry item) throws IOException {
        final int BUFFER_SIZE = 8192;
        final byte[] buf = new byte[BUFFER_SIZE];
        ZipEntry current;

        // The document stream is opened outside the try, so a failure to open it reaches the
        // caller.
        ZipInputStream zipinputstream = new ZipInputStream(new BufferedInputStream(activity.getContentResolver().openInputStream(((TreeDocFile) item.getDocumentFile()).uri)));
        try {
            // Get parent directory

            DocumentFile parentFile = item.getDocumentFile().parent;
            // A document with no known parent skips extraction and still returns true.
            if (parentFile != null) {
                // Create a folder with the same name as the zip file (without extension)
                String zipFolderName = item.getName().split("\\.")[0];
                TreeDocFile folderName = parentFile.createDirectory(zipFolderName);

                while ((current = zipinputstream.getNextEntry()) != null) {
                    if (folderName != null && !current.isDirectory()) {
                        TreeDocFile fileItem = folderName.createFile("*/*", current.getName().substring(current.getName().lastIndexOf("/") + 1));
                        if (fileItem != null) {
                            // Each output stream is closed after its entry, while the zip stream
                            // stays open for the next entry.
                            try (OutputStream outputstream = activity.getContentResolver().openOutputStream(fileItem.uri)) {
                                int bytesRead;
                                while ((bytesRead = zipinputstream.read(buf)) != -1) {
                                    outputstream.write(buf, 0, bytesRead);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Util", e);
            return false;
        } finally {
            zipinputstream.close();
        }
        return true;
    }

    /**
     * Creates a ripple drawable with the specified background and ripple colors
     */
    public static RippleDrawable createRippleBackground(int backgroundColor, float cornerRadius, int rippleColor) {
        // Create background shape
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.RECTANGLE);
        backgroundShape.setColor(backgroundColor);
        backgroundShape.setCornerRadius(cornerRadius);

        // Create mask shape for the ripple
        GradientDrawable mask = new GradientDrawable();
        // The mask shares the corner radius, which keeps the ripple inside the rounded shape.
        mask.setShape(GradientDrawable.RECTANGLE);
        mask.setColor(Color.WHITE); // Mask color doesn't matter for ripple
        mask.setCornerRadius(cornerRadius);

        // Create the ripple drawable
        return new RippleDrawable(
                ColorStateList.valueOf(rippleColor),
                backgroundShape,
                mask
        );
    }


    /**
     * Returns true only when the device has a second external files dir and the file's absolute
     * path starts with baseFolder's; any exception gives false.
     */
    public static boolean isOnExternalSdCard(Activity activity, File file, File baseFolder) {
        try {
            if (hasSecondaryExternalStorage(activity)) {
                if (!file.getAbsolutePath().startsWith(baseFolder.getAbsolutePath()))
                    return false;
                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Installs a window insets listener on the root view that applies padding.
     *
     * @param root the root view to apply the padding to
     */
    public static void applyViewCompat(View root, int baseTopPadding, boolean applyTopPadding, boolean applyRightPadding) {
        // A PaddingInsetsListener is created with the base top padding and both flags and runs
        // whenever window insets are dispatched to root.
        ViewCompat.setOnApplyWindowInsetsListener(root, new PaddingInsetsListener(baseTopPadding, applyTopPadding, applyRightPadding));
    }


    /**
     * Deletes a file or directory and all its contents. For persisted URIs, deletes
     * using the DocumentFile API. Otherwise, deletes using the File API.
     *
     * @param fragment the file list fragment for context and store access
     * @param file     the file or directory to delete
     * @return true if the deletion was successful, false otherwise
     */
    public static boolean deleteRecursively(FileListFragment fragment, File file) {
        // Handle directory deletion
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null for a directory that cannot be listed; such a directory is
            // reported as not deleted, and nothing in it is removed.
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                // Handle null case (e.g., when directory is inaccessible)
                return false;
            }
            // Results for children are not collected; success is judged only by whether the
            // top-level path is gone at the end.
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    deleteRecursively(fragment, child);
                } else {
                    deleteFile(fragment, child);
                }
            }
            // A folder named ".Recycle Bin" or "Recycle Bin", at any depth, is emptied but kept,
            // and counts as success.
            if (!file.getName().equals(".Recycle Bin") && !file.getName().equals("Recycle Bin")) {
                deleteFile(fragment, file);
                return !file.exists();
            }
            return true;
        } else {
            // Handle single file deletion
            deleteFile(fragment, file);
            // A path that never existed also reports true, since only the final existence is
            // checked.
            return !file.exists();
        }
    }


    /**
     * For the file: URI built here, the MIME type comes from the lower-cased extension. No
     * extension or an unknown one gives false.
     */
    public static boolean isAudioFile(Context context, File myFile) {
        String type;
        Uri uri = Uri.fromFile(myFile);
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = context.getContentResolver();
            type = cR.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if (type == null)
            return false;
        return type.toLowerCase().startsWith("audio/");
    }

    /**
     * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c"; on failure the input is returned
     * unchanged.
     */
    public static String urlEncode(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Glide options for the store's preview images: centre-cropped with 8dp rounded corners,
     * cached on disk in full and resized form.
     */
    public static com.bumptech.glide.request.RequestOptions requestOptions(Context context) {
        // The 8dp corner radius is converted to pixels and truncated to a whole number before
        // RoundedCorners gets it.
        return new com.bumptech.glide.request.RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) dpToPx(8.0f, context)));
    }


    /**
     * Deletes a single file or empty directory. For persisted URIs, uses the DocumentFile API.
     * Otherwise, uses the File API.
     *
     * @param fragment the file list fragment for context
     * @param file     the file or directory to delete
     */
    public static void deleteFile(FileListFragment fragment, File file) {
        // Paths inside a SAF tree are deleted through DocumentFile, and others through File.
        // Either way the path is then passed to the media scanner so its index entry goes away. A
        // failed delete is not reported.
        if (isUnderPersistedUri(fragment.activity, file)) {
            DocumentFile theFile = findPersistedDocumentFile(fragment.activity, file);
            if (theFile != null) {
                theFile.delete();
            }
        } else
            file.delete();
        scanMediaFile(fragment.activity, file);
    }

    /**
     * Reports whether the active network is connected; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Starts the standard speech-recognition intent for a result. If that fails, it starts one
     * specific voice-search activity by explicit class name, and if that also fails it shows a
     * long toast. The fallback is started without a request code, so its result never reaches
     * onActivityResult.
     */
    public static void startVoiceSearch(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), requestCode);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClassName("com.google.android.googlequicksearchbox",
                    "com.google.android.googlequicksearchbox.VoiceSearchActivity");
            try {
                activity.startActivity(intent);
            } catch (Exception e2) {
                ToastUtils.makeText(activity, R.string.feature_not_supported_device, 1).show();
            }
        }
    }

    /**
     * Counts files and folders under dir recursively into the static fileCount and folderCount,
     * then formats them with files_and_folders. Every directory level formats its own string, and
     * the top call's string reflects everything counted so far, including earlier calls unless the
     * counters were reset. A missing or empty dir returns "".
     */
    public static String getFileAndFolderSummary(MainActivity mainActivity, File dir) {
        String countResult = "";
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        folderCount++;
                        getFileAndFolderSummary(mainActivity, file);
                    } else {
                        fileCount++;
                    }
                }
                countResult = mainActivity.getString(R.string.files_and_folders, fileCount, folderCount);
            }
        }
        return countResult;
    }

    /**
     * Uses the extension's MIME type when it is known; otherwise only names ending in .jpg, .png,
     * .webp or .gif count, ignoring case.
     */
    public static boolean isImageFile(File myFile) {
        Uri uri = Uri.fromFile(myFile);
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        if (mimeType == null) {
            return myFile.getPath().toLowerCase().endsWith(".jpg")
                    || myFile.getPath().toLowerCase().endsWith(".png")
                    || myFile.getPath().toLowerCase().endsWith(".webp")
                    || myFile.getPath().toLowerCase().endsWith(".gif");
        }
        return mimeType.toLowerCase().startsWith("image/");
    }

    /**
     * A widget needs a configuration step only if it names a configure activity and, from API 28
     * on, does not mark configuration as optional in its widget features.
     */
    public static boolean isWidgetConfigurable(AppWidgetProviderInfo info) {
        if (info == null) return false;
        if (info.configure == null) return false;

        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || (SerializationErrors.getWidgetFeatures(info)
                & AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL) == 0;
    }

    /**
     * Sums file lengths in bytes under the folder recursively; directories that cannot be listed
     * add 0, and a missing folder gives 0.
     */
    public static long getFolderSize(File folder) {
        long length = 0;
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null && files.length > 0)
                for (File file : files) {
                    if (file != null) {
                        if (file.isDirectory()) {
                            length += getFolderSize(file);
                        } else
                            length += file.length();
                    }
                }
        }
        return length;
    }

    public static boolean isInaccessible(File file) {
        // if not readable but writable, can proceed.
        return (!file.canRead() && !file.canWrite());
    }


    /**
     * Writes each entry's file into one new zip at outputFile, flat, each named by its last path
     * segment. Returns true after every entry is written, or false after logging any failure. The
     * stream is closed in finally, so a failed run can leave a zip holding only some entries.
     */
    public static boolean zipFiles(ArrayList<FileListEntry> items, File outputFile) throws IOException {
        final int BUFFER_SIZE = 2048;
        ZipOutputStream outputStream = null;
        try {
            outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));

            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            for (FileListEntry item : items) {
                FileInputStream fis = new FileInputStream(item.getFile());
                // Each input is closed after its entry, and putNextEntry closes the previous zip
                // entry before starting the next.
                try (BufferedInputStream inputStream = new BufferedInputStream(fis, BUFFER_SIZE)) {
                    // Zip entry name is the file name
                    String name = item.getFile().getAbsolutePath();
                    ZipEntry entry = new ZipEntry(name.substring(name.lastIndexOf("/") + 1));
                    outputStream.putNextEntry(entry);
                    while ((count = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        outputStream.write(buffer, 0, count);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return false;
    }

    /**
     * Dismisses the tracked popup if it still exists and is showing, then always forgets the
     * reference.
     */
    public static void dismissPopup() {
        WeakReference wr = LauncherUtil.popupRef;
        PopupWindow pw = null;
        if (wr != null) {
            pw = (PopupWindow) wr.get();
        }

        if ((pw != null) && pw.isShowing()) {
            pw.dismiss();
        }
        LauncherUtil.popupRef = null;
    }

    /**
     * Checks whether a file is under a previously persisted URI tree (e.g., from storage permission).
     * Returns true if the file is within a persisted SAF tree, false otherwise.
     */
    public static boolean isUnderPersistedUri(Activity activity, File file) {
        // Check if the file is under a persisted SAF tree
        try {
            // A file is under a tree when the tree's base directory equals the file or one of its
            // parents, compared as File paths. Whether the tree is read-write is not checked here,
            // unlike in findDocumentFileInTree.
            for (PersistedTree persisted : PersistedTrees.load(activity)) {
                File baseFile = persisted.baseDir;
                File curFile = file;
                while (curFile != null) {
                    if (baseFile.equals(curFile)) {
                        return true;
                    }
                    curFile = curFile.getParentFile();
                }
            }
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        }
        return false;
    }

    /**
     * Zips SAF documents into a new document inside targetFile, or into outputFile when targetFile
     * is null. Every input is read through its document URI either way, so each entry must have a
     * TreeDocFile. Returns false if the target document cannot be created.
     */
    public static boolean zipFilesToTarget(Activity activity, ArrayList<FileListEntry> selectedItems, File outputFile, DocumentFile targetFile) throws IOException {
        final int BUFFER_SIZE = 2048;
        ZipOutputStream outputStream = null;
        try {
            TreeDocFile parentFile = null;
            if (targetFile != null) {
                parentFile = targetFile.createFile(".zip", outputFile.getName());
                if (parentFile != null) {
                    OutputStream os = activity.getContentResolver().openOutputStream(parentFile.uri);
                    outputStream = new ZipOutputStream(new BufferedOutputStream(os));
                }
            } else {
                outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outputFile)));
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            if (outputStream != null) {
                for (FileListEntry item : selectedItems) {
                    InputStream inputStream = activity.getContentResolver().openInputStream(((TreeDocFile) item.getDocumentFile()).uri);
                    try (BufferedInputStream bufInputStream = new BufferedInputStream(inputStream, BUFFER_SIZE)) {
                        // Zip entry name is the document name
                        ZipEntry entry = new ZipEntry(item.getDocumentFile().getName());
                        // Entry names are the documents' display names, so the zip is flat.
                        outputStream.putNextEntry(entry);
                        while ((count = bufInputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                            outputStream.write(buffer, 0, count);
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            ErrorLog.log("Util", e);
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return false;
    }

    /**
     * Recursively pastes the contents of the source directory to the destination directory.
     *
     * @param fromFile            The source directory or file.
     * @param toFile              The destination directory.
     * @param fileListFragment    The file list fragment for context.
     */
    public static boolean pasteRecursive(File fromFile, File toFile, PasteTask task, FileListFragment fileListFragment) {
        // Copies fromFile into toFile under its name, recursing through directories. Each level
        // first checks the task's cancelled flag under the task's lock, so a cancel stops the walk
        // at the next entry. Returns false if any part failed, while still working through the
        // remaining siblings.
        boolean success = true;
        DocumentFile theFile = null;
        synchronized (task) {
            if (task.cancelled)
                return false;
        }
        try {
            File destFile = new File(toFile.getAbsolutePath() + File.separator + fromFile.getName());
            // When the source is a directory inside a SAF tree, the target folder is created
            // (through SAF only if no child of that name exists). Each child document is mapped
            // back to a path by UriPaths and pasted into the new folder, and children whose path
            // cannot be resolved are skipped.
            if (isUnderPersistedUri(fileListFragment.activity, fromFile)) {
                theFile = findPersistedDocumentFile(fileListFragment.activity, fromFile);
                if (theFile != null && theFile.isDirectory()) {
                    if (isUnderPersistedUri(fileListFragment.activity, toFile)) {
                        DocumentFile theToFile = findPersistedDocumentFile(fileListFragment.activity, toFile);
                        if (theToFile != null) {
                            if (theToFile.findFile(fromFile.getName()) == null)
                                theToFile.createDirectory(fromFile.getName());
                        }
                    } else
                        createDirectoryWithScan(fileListFragment.activity, toFile.getAbsolutePath(), fromFile.getName());
                    DocumentFile[] documentList = theFile.listFiles();
                    for (DocumentFile chFile : documentList) {
                        File childFile = null;
                        Uri uriPath = ((TreeDocFile) chFile).uri;
                        String path = UriPaths.getFullPath(fileListFragment.activity, uriPath);
                        if (path != null) {
                            childFile = new File(path);
                            boolean flag = pasteRecursive(childFile, destFile, task, fileListFragment);
                            success &= flag;
                        }


                    }
                }
            }

            // Plain directories reach this branch too. The target folder is created if still
            // needed, and for a source outside SAF the children from listFiles are pasted one by
            // one; a SAF source's children were already handled above.
            if (fromFile.isDirectory() || (theFile != null && theFile.isDirectory())) {
                boolean isPersistedUnder = isUnderPersistedUri(fileListFragment.activity, toFile);
                if (isPersistedUnder) {
                    DocumentFile theDir = findPersistedDocumentFile(fileListFragment.activity, toFile);
                    if (theDir != null)
                        if (theDir.findFile(fromFile.getName()) == null)
                            theDir.createDirectory(fromFile.getName());
                } else
                    createDirectoryWithScan(fileListFragment.activity, toFile.getAbsolutePath(), fromFile.getName());
                if (theFile == null) {
                    File[] files = fromFile.listFiles();
                    // A directory that cannot be listed copies nothing and leaves success
                    // unchanged.
                    if (files != null) {
                        for (File file : files) {
                            boolean flag = pasteRecursive(file, destFile, task, fileListFragment);
                            success &= flag;
                        }
                    }
                }
            } else {
                // From API 30, or for an unreadable source or destination, or a destination
                // outside the store's root directory, copyFile is used, since it can read and
                // write through SAF. Otherwise the plain FileCopier copies the file.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt > 29 || (!fromFile.canRead()) || (!toFile.canRead()) || (!toFile.getAbsolutePath().startsWith(fileListFragment.getStore().getRootDirectory().getAbsolutePath()))) {
                    boolean copyResult = copyFile(fromFile, toFile, fileListFragment);
                    if (!copyResult) {
                        Log.w("i16", "Could not copy " + fromFile.getAbsolutePath() + " to " + toFile.getAbsolutePath());
                        // A failed copy ends this call with false at once, before any media scan.
                        return false;
                    }
                } else {
                    FileCopier.copy(fromFile, toFile);
                }
                // Each pasted file is scanned on its own only when pastedPaths is null, meaning no
                // list is gathering paths for a later batch scan.
                if (!(pastedPaths != null))
                    scanMediaFile(fileListFragment.activity, new File(toFile.getAbsolutePath() + File.separator + fromFile.getName()));
            }
        } catch (Exception error) {
            ErrorLog.log("i16", error);
            success = false;
        }
        return success;
    }

    /**
     * Uses the same lookup as isAudioFile, returning true for "video/" types.
     */
    public static boolean isVideoFile(Context context, File file) {
        String type;
        Uri uri = Uri.fromFile(file);
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cR = context.getContentResolver();
            type = cR.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if (type == null)
            return false;
        return type.toLowerCase().startsWith("video/");
    }


    /**
     * Renders a drawable into a square bitmap, 45dp for large notifications or 30dp otherwise, or
     * 1x1 when the drawable has no intrinsic size, and wraps it with the activity's resources. A
     * null drawable gives null.
     */
    public static BitmapDrawable drawableToBitmapDrawable(Activity activity, Drawable loadIcon, boolean isLargeNoti) {
        if (loadIcon == null) return null;
        int dst = (int) (isLargeNoti ? (LauncherUtil.dpToPx(45.0f, activity)) : (LauncherUtil.dpToPx(30.0f, activity)));
        Bitmap mutableBitmap;
        if (loadIcon.getIntrinsicWidth() <= 0 || loadIcon.getIntrinsicHeight() <= 0) {
            // Some drawables have no intrinsic width - e.g. solid colours
            mutableBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            mutableBitmap = Bitmap.createBitmap(dst, dst, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(mutableBitmap);
        loadIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        loadIcon.draw(canvas);
        return new BitmapDrawable(activity.getResources(), mutableBitmap);
    }

    /**
     * Checks whether a usable WebView provider is present and enabled on the device.
     * Returns false if the package is missing/disabled or if querying it fails.
     */
    public static boolean isWebViewAvailable(Context context) {
        // On the main thread only the enabled flag of the WebView package is checked, and a
        // missing ApplicationInfo counts as available. On other threads the default user agent is
        // fetched, which throws when WebView cannot load, giving false.
        if (context == null) return false;

        try {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage == null) return false;

            if (Looper.myLooper() == Looper.getMainLooper()) {
                ApplicationInfo mAppInfo = webViewPackage.applicationInfo;
                return mAppInfo == null || mAppInfo.enabled;
            } else {
                WebSettings.getDefaultUserAgent(context.getApplicationContext());
                return true;
            }
        } catch (Throwable t) {
            Log.w("Util", "WebView is not available or disabled: " + t.getMessage());
            return false;
        }
    }

    /**
     * drawableToBitmap
     * A size of 0 or less scales the drawable to the screen size.
     *
     * @param context  Context
     * @param iconSize int, in dp
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Context context, Drawable icon, int iconSize) {
        // With iconSize above 0, the drawable is drawn into a square of that many dp converted to
        // pixels. A drawable without intrinsic size becomes 1x1, and a null drawable gives null.
        Bitmap mutableBitmap = null;
        if (icon != null) {
            if (icon.getIntrinsicWidth() <= 0 || icon.getIntrinsicHeight() <= 0) {
                // Some drawables have no intrinsic width - e.g. solid colours
                mutableBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            } else {
                // An iconSize of 0 or less draws the drawable at its intrinsic size and fits it to
                // the real screen size. If either side is no larger than the screen's,
                // cropAndScaleBitmap makes it exactly screen-wide and recycles the intrinsic
                // bitmap.
                if (iconSize <= 0) {
                    Bitmap scaledImage = null;
                    try {
                        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        Display display = windowManager.getDefaultDisplay();
                        DisplayMetrics realMetrics = new DisplayMetrics();
                        display.getRealMetrics(realMetrics);
                        int width = realMetrics.widthPixels;
                        int height = realMetrics.heightPixels;
                        mutableBitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(mutableBitmap);
                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        icon.draw(canvas);
                        if (mutableBitmap.getWidth() <= width || mutableBitmap.getHeight() <= height) {
                            scaledImage = cropAndScaleBitmap(mutableBitmap, width, height);
                            return scaledImage;
                        }
                        // This point is reached only when both sides exceed the screen, so the
                        // bitmap is scaled by its aspect ratio. For example, 3000x4000 on a
                        // 1080x2400 screen has ratio 0.75 and a screen width-to-height ratio of
                        // 0.45, so it becomes 1080 wide and 1080 / 0.75 = 1440 tall.
                        try {
                            float bmpWidth = mutableBitmap.getWidth();
                            float bmpHeight = mutableBitmap.getHeight();
                            float neww = width;
                            if (bmpWidth > neww) {
                                float ratio = bmpWidth / bmpHeight;
                                float screenHeight = height;
                                float compare = neww / screenHeight;
                                float newh;
                                if (bmpHeight > bmpWidth) {
                                    if (compare > 1.0F) {
                                        neww = (int) (ratio * screenHeight);
                                        newh = screenHeight;
                                    } else {
                                        newh = (int) (neww / ratio);
                                    }
                                } else if (compare < 1.0F) {
                                    newh = neww;
                                    neww = (int) (ratio * neww);
                                } else {
                                    newh = (int) (screenHeight / ratio);
                                    neww = screenHeight;
                                }
                                scaledImage = Bitmap.createScaledBitmap(mutableBitmap, (int) neww, (int) newh, true);
                            } else {
                                scaledImage = mutableBitmap;
                            }
                        } catch (OutOfMemoryError ignored) {
                            ErrorLog.log("Util", ignored);
                        }
                    } catch (OutOfMemoryError ignored) {
                        ErrorLog.log("Util", ignored);
                    } catch (Exception ee) {
                        ErrorLog.log("Util", ee);
                    }
                    // An out-of-memory error or other failure anywhere in this path leaves
                    // scaledImage null, so null is returned.
                    return scaledImage;
                } else {
                    iconSize = (int) dpToPx(iconSize, context);
                    mutableBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_4444);
                }
            }
            Canvas canvas = new Canvas(mutableBitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
        }
        return mutableBitmap;
    }

    /**
     * Widgets whose provider class falls under one fixed package prefix are always resizable; all
     * others are resizable unless their resize mode is RESIZE_NONE.
     */
    public static boolean isWidgetResizable(AppWidgetProviderInfo widgetInfo) {
        if (widgetInfo == null) return false;

        if (widgetInfo.provider != null
                && widgetInfo.provider.getClassName().startsWith("com.game.studio.launcherwidgets.")) {
            return true; // custom widgets
        }

        return widgetInfo.resizeMode != AppWidgetProviderInfo.RESIZE_NONE;
    }


    /**
     * Reports a secondary volume when the system returns at least two app-specific external dirs
     * and neither of the first two is null; an unavailable volume appears as null.
     */
    public static boolean hasSecondaryExternalStorage(Activity activity) {
        boolean hasSDCard = false;
        File file[] = activity.getExternalFilesDirs(null);
        if (file.length > 1 && file[0] != null && file[1] != null)
            hasSDCard = true;
        return hasSDCard;
    }

    /**
     * Updates the network tile from an intent carrying a "networkInfo" extra. When disconnected it
     * shows the white background with black text and icon and plays the animation from "mid" to
     * "end". When connected it uses the action-center background in white and plays "start" to
     * "mid". An intent without the extra is ignored.
     */
    public static void updateNetworkTile(Intent intent, MainActivity mainActivity, TextView wifiText, LinearLayout wifiLayout, LottieAnimationView wifiIcon) {
        NetworkInfo info = intent.getParcelableExtra("networkInfo");
        if (info == null) return;
        if (!info.isConnected()) {
            wifiLayout.setBackground(mainActivity.getDrawable(R.drawable.white_rounded_bg_action_center));
            wifiText.setTextColor(Color.BLACK);
            LauncherUtil.tintLottieView(wifiIcon, Color.BLACK);
            wifiIcon.setMinAndMaxFrame("mid", "end", false);
            wifiIcon.playAnimation();

        } else {
            wifiLayout.setBackground(getActionCenterBackground(mainActivity));
            wifiText.setTextColor(Color.WHITE);
            LauncherUtil.tintLottieView(wifiIcon, Color.WHITE);
            wifiIcon.setMinAndMaxFrame("start", "mid", false);
            wifiIcon.playAnimation();
        }
    }


    /**
     * Picks the 1024-based unit from the base-1024 logarithm and shows at most one decimal. For
     * 1536, the log is about 1.06, giving KB and "1.5 KB"; for 5000000, it is about 2.23, giving
     * 4.77 MB shown as "4.8 MB". Zero and negative sizes give "0 B".
     */
    public static String formatFileSize(long sizeInBytes) {
        if (sizeInBytes <= 0) return "0 B";

        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

        int digitGroups = (int) (Math.log10(sizeInBytes) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(sizeInBytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * getMemoryStatus
     *
     * @param context Context
     * @return MemoryStatus
     */
    public static MemoryStatus getMemoryStatus(Context context) {

        NumberFormat twoDecimalForm = NumberFormat.getNumberInstance();
        twoDecimalForm.setMinimumFractionDigits(2);
        twoDecimalForm.setMaximumFractionDigits(2);
        // Memory figures are in GiB (2^30 bytes), and the percentage is truncated: 8 GiB total
        // with 3 GiB available gives 5 GiB used and 62. Without an ActivityManager the result is
        // null.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
            float memoryUsedInGb = ((mi.totalMem - mi.availMem) / 1073741824f);
            float memoryTotalInGb = (mi.totalMem / 1073741824f);

            int memoryRatio = (int) (memoryUsedInGb / memoryTotalInGb * 100);
            return new MemoryStatus(memoryUsedInGb, memoryTotalInGb, memoryRatio);
        }
        return null;
    }

    /**
     * formatGigabytes
     *
     * @param sizeInBytes float
     * @return String
     */
    public static String formatGigabytes(float sizeInBytes) {
        // Converts bytes to GiB with exactly two decimals in the default locale, so 1610612736
        // gives "1.50", or "1,50" where a comma is the decimal mark.
        NumberFormat twoDecimalForm = NumberFormat.getNumberInstance();
        twoDecimalForm.setMinimumFractionDigits(2);
        twoDecimalForm.setMaximumFractionDigits(2);
        return twoDecimalForm.format(sizeInBytes / 1073741824f); //2^30
    }

    /**
     * Migrates GestureDataInfo rows into GestureDataEntity objects, with gestureActionType filling
     * type. This one submits a DaoInsertAction tagged 17 rather than a batch action.
     */
    public static void migrateGestureData(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM GestureDataInfo", null);
        ArrayList<GestureDataEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GestureDataEntity entity = new GestureDataEntity();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("gestureName");
                if (idx >= 0) entity.gestureName = cursor.getString(idx);
                idx = cursor.getColumnIndex("appName");
                if (idx >= 0) entity.appName = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.packageName = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.info = cursor.getString(idx);
                idx = cursor.getColumnIndex("gestureActionType");
                if (idx >= 0) entity.type = cursor.getString(idx);
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        GestureDataDao dao = newDb.getGestureDataDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoInsertAction(dao, list, (byte) 17));
    }

    /**
     * Loads the white rounded action-center background and recolours its own mutated copy with the
     * chosen action-center colour, using the same type checks as tintDrawable. Other drawable
     * types keep their colour.
     */
    public static Drawable getActionCenterBackground(MainActivity mainActivity) {
        int selectedColor = LauncherUtils.getActionCenterColor(mainActivity);
        Drawable background = mainActivity.getDrawable(R.drawable.white_rounded_bg_action_center);

        if (background != null)
            background.mutate();

        if (background instanceof ShapeDrawable) {
            ShapeDrawable shape = (ShapeDrawable) background;
            shape.getPaint().setColor(selectedColor);
        } else if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;
            shape.setColor(selectedColor);
        } else if (background instanceof ColorDrawable) {
            ColorDrawable color = (ColorDrawable) background;
            color.setColor(selectedColor);
        }
        return background;
    }

    /**
     * Migrates HiddenAppsInfo rows (name, package and current-user flag only) through a
     * DaoInsertAction tagged 22.
     */
    public static void migrateHiddenApps(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        ArrayList<HiddenAppEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HiddenAppEntity entity = new HiddenAppEntity();
                int idx;
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.packageName = cursor.getString(idx);
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        HiddenAppDao dao = newDb.getHiddenAppDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoInsertAction(dao, list, (byte) 22));
    }

    /**
     * findLauncherActivity
     * Resolves the launcher activity with the given class name in the package.
     *
     * @param context           Context
     * @param pkg               String
     * @param explicitClassName String
     * @return ActivityInfo
     */
    public static ActivityInfo findLauncherActivity(Context context,
                                                    String pkg, String explicitClassName) {
        // Builds a MAIN/LAUNCHER intent pinned to the exact component. resolveActivity returns
        // null when nothing matches, and any exception, such as one from a null class name, is
        // swallowed and also gives null.
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setPackage(pkg);
        try {
            intent.setComponent(new ComponentName(pkg, explicitClassName));
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info != null) return info.activityInfo;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * The icon as the launcher shows it: with toAdaptive (API 26+), a legacy icon is inset on a
     * white background as an adaptive icon, so it takes the same shape as the others.
     */
    public static android.graphics.drawable.Drawable wrapIcon(Context context, android.graphics.drawable.Drawable icon, boolean toAdaptive) {
        if (icon == null || !toAdaptive || android.os.Build.VERSION.SDK_INT < 26
                || icon instanceof android.graphics.drawable.AdaptiveIconDrawable) {
            return icon;
        }
        // The InsetDrawable fraction of 0.2 insets the legacy icon by a fifth of the bounds on
        // every side, inside the adaptive shape.
        return new android.graphics.drawable.AdaptiveIconDrawable(
                new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE),
                new android.graphics.drawable.InsetDrawable(icon, 0.2f));
    }

    /** A shortcut's icon at the density; null without shortcut access or when it has none. */
    public static android.graphics.drawable.Drawable loadShortcutIcon(Context context, int density, android.content.pm.ShortcutInfo shortcutInfo) {
        android.content.pm.LauncherApps launcherApps = (android.content.pm.LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps == null || shortcutInfo == null) {
            return null;
        }
        try {
            // Runtime failures from LauncherApps, such as a SecurityException when this app may
            // not access shortcuts, give null.
            return launcherApps.getShortcutIconDrawable(shortcutInfo, density);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Migrates LockedAppsInfo rows (name, package and current-user flag) through a DaoBatchAction
     * tagged 0.
     */
    public static void migrateLockedApps(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM LockedAppsInfo", null);
        ArrayList<LockedAppEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LockedAppEntity entity = new LockedAppEntity();
                int idx;
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.name = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.packageName = cursor.getString(idx);
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LockedAppDao dao = newDb.getLockedAppDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 0));
    }

    /**
     * Computes an adaptive banner size for the full display width in dp, taking the height from
     * fixed width bands.
     */
    public static AdSize getAdaptiveBannerSize(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int totalWidth = (int) (widthPixels / density);

        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // Without resources or metrics, the size is AdSize.INVALID, and it is still marked
            // adaptive below.
            screenHeightDp = -1;
        }
        AdSize size;
        if (screenHeightDp == -1) {
            size = AdSize.INVALID;
        } else {
            // The banner height is capped at 15% of the screen height and 90dp, and is at least 50dp
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Example: 360dp wide on a 640dp-tall screen gives a cap of min(90, round(96)) = 90.
            // The band for 432dp and below gives round(360 / 320 * 50) = 56, so the banner is
            // 360x56.
            int bannerHeight = Math.max(Math.min(totalWidth > 655 ? Math.round(totalWidth / 728.0F * 90.0F)
                    : totalWidth > 632 ? 81
                    : totalWidth > 526 ? Math.round(totalWidth / 468.0F * 60.0F)
                    : totalWidth > 432 ? 68 : Math.round(totalWidth / 320.0F * 50.0F), maxHeight), 50);
            size = new AdSize(totalWidth, bannerHeight);
        }
        size.adaptive = true;
        return size;
    }

    /**
     * Migrates RecentAppInfo rows into RecentAppEntity objects, including the isApp flag and
     * position, through a batch tagged 14.
     */
    public static void migrateRecentApps(SQLiteDatabase db, AppDatabase newDb) {
        Cursor cursor = db.rawQuery("SELECT * FROM RecentAppInfo", null);
        ArrayList<RecentAppEntity> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                RecentAppEntity entity = new RecentAppEntity();
                int idx;
                idx = cursor.getColumnIndex("userId");
                if (idx >= 0) entity.userId = cursor.getString(idx);
                idx = cursor.getColumnIndex("Name");
                if (idx >= 0) entity.label = cursor.getString(idx);
                idx = cursor.getColumnIndex("Package");
                if (idx >= 0) entity.pkg = cursor.getString(idx);
                idx = cursor.getColumnIndex("Info");
                if (idx >= 0) entity.activityInfoName = cursor.getString(idx);
                idx = cursor.getColumnIndex("isApp");
                if (idx >= 0) entity.isApp = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("isLocked");
                if (idx >= 0) entity.isLocked = cursor.getInt(idx) == 1;
                idx = cursor.getColumnIndex("position");
                if (idx >= 0) entity.position = cursor.getInt(idx);
                idx = cursor.getColumnIndex("isCurrentUser");
                if (idx >= 0) entity.isCurrentUser = cursor.getInt(idx) == 1;
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        RecentAppDao dao = newDb.getRecentAppDao();
        ((BaseDatabase) dao.database).performBlocking(false, true, (SuspendFunction) new DaoBatchAction(dao, list, (byte) 14));
    }
}

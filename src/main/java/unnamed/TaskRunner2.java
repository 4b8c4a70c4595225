/*
 * Runs one of several unrelated launcher jobs picked by the byte type, reading its four untyped
 * fields (target, payload, data, extra) differently in each case of run. Case 0 refills an app
 * picker. Case 1 forwards a font to an adapter. Case 2 loads tile icons. Case 3 renames a tile.
 * Case 4 builds start-menu and taskbar icons. Case 5 opens a page URL. Case 6 runs a network-gated
 * load with retry. Case 7 and the default case copy ViewItem fields into stored DesktopItemEntity
 * rows. Background cases report back by posting a new Runnable through runOnUiThread, and each
 * caller must pass objects matching the casts of its case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FontItem;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TaskRunner2 implements Runnable {
   /**
    * Selects the branch in run: values 0 to 7 have their own case and any other value falls to the
    * default single-item update.
    */
   public final byte type;
   /**
    * The meaning and runtime class of target, payload, data and extra depend on type; a mismatched
    * argument only fails as a ClassCastException inside run.
    */
   public final Object target;
   public final Object payload;
   public final Object data;
   public final int extra;

   /**
    * Stores every argument as given, with no checks; the caller chooses the job through the last
    * argument.
    */
   public TaskRunner2(Object target, Object payload, Object data, int extra, byte type) {
      this.type = type;
      this.target = target;
      this.payload = payload;
      this.data = data;
      this.extra = extra;
   }

   /**
    * Same as the other general constructor except for parameter order, so the int can be passed
    * before or after the data object.
    */
   public TaskRunner2(Object target, Object payload, int extra, Object data, byte type) {
      this.type = type;
      this.target = target;
      this.payload = payload;
      this.extra = extra;
      this.data = data;
   }

   /**
    * Always builds the icon-loading job (type 2): data holds the tiles, extra is the icon size and
    * payload is the callback that gets the list.
    */
   public TaskRunner2(ArrayList data, Activity target, int extra, Callback payload) {
      this.type = (byte)2;
      this.data = data;
      this.target = target;
      this.extra = extra;
      this.payload = payload;
   }

   @Override
   public final void run() {
      byte type = this.type;
      // Used only as the loop counter of case 7.
      int index = 0;
      switch(type) {
      // Applies app and icon results to the picker; this must run on the UI thread, since it
      // touches views directly.
      case 0: {
         AppsListActivity activity = (AppsListActivity)this.target;
         HashMap icons = (HashMap)this.payload;
         ArrayList apps = (ArrayList)this.data;
         int selectedIndex = this.extra;
         int pickerMode = AppsListActivity.DEFAULT_FLAGS;
         ArrayList appList = activity.allApps;
         HashMap iconMap = activity.iconMap;
         // Skips everything once the activity is finishing or destroyed, so no views are touched
         // after teardown.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Clearing and then copying replaces the contents in place, so the map and list
            // objects the activity already holds stay the same instances.
            iconMap.clear();
            iconMap.putAll(icons);
            appList.clear();
            appList.addAll(apps);
            // The int argument of this job becomes the activity's maxSelectable.
            activity.maxSelectable = selectedIndex;
            activity.progressView.setVisibility(View.GONE);
            // Re-applies the current search text so the freshly loaded list shows only matching
            // apps.
            activity.filterApps(activity.searchView.getText().toString());
            AnimUtils.runLayoutAnimation((RecyclerView)activity.findViewById(R.id.app_picker_list), R.anim.w11_layout_anim_list);
            activity.updateSelectionUi();
         }
         return;
      }
      case 1:
         ((MultiTypeAdapter2)this.target).applyFont((FontItem)this.payload, (File)this.data, this.extra);
         return;
      // Loads icons on the calling thread and hands the same list back to the callback on the UI
      // thread.
      case 2: {
         ArrayList items = (ArrayList)this.data;
         Activity activity = (Activity)this.target;
         int iconSize = this.extra;
         Callback callback = (Callback)this.payload;

         for(int i = 0; i < items.size(); ++i) {
            TileItem item = (TileItem)items.get(i);
            // Only tiles whose icon is not yet ready and whose type is not a placeholder type are
            // loaded; the rest keep their current icon.
            if (!item.isIconReady() && !HashCombiner.isPlaceholderType(item.type)) {
               // A failure is logged per tile and the loop goes on, so one bad tile leaves only
               // its own icon unset.
               try {
                  // Theme info is fetched again for each tile, so every loaded icon uses the theme
                  // current at that moment.
                  item.icon = IconUtils.loadHomeIcon(activity, item, iconSize, ThemeUtil.getThemeInfo(activity));
               } catch (Exception e) {
                  Log.e("HomeIconLoader", "icon failed for " + item.title + ": " + e.getMessage());
               }
            }
         }

         // Posted after the whole loop, even if some icons failed, so the callback always gets the
         // full list.
         activity.runOnUiThread(new ResultCallback(callback, items));
         return;
      }
      case 3: {
         TileItem item = (TileItem)this.target;
         String label = (String)this.payload;
         MainActivity activity = (MainActivity)this.data;
         int page = this.extra;
         // The new title is set before the lookup, so the item itself carries the label whether or
         // not a view is found.
         item.title = label;
         // A null view means the page has none yet; then nothing is refreshed but the title change
         // remains.
         HomeScreenView view = activity.getHomeScreenView(page);
         if (view != null) {
            ArrayList items = view.items;

            // Refreshes only the first tile of type 5 whose title equals the new label; for
            // example, after a rename to "Photos", the first type-5 tile titled "Photos" is
            // redrawn and the search stops.
            for(int i = 0; i < items.size(); ++i) {
               TileItem tile = (TileItem)items.get(i);
               if (tile.type == 5 && label.equals(tile.title)) {
                  view.refreshView(tile);
                  return;
               }
            }
         }

         return;
      }
      case 4: {
         MainActivity activity = (MainActivity)this.target;
         String themeId = (String)this.payload;
         ArrayList entries = (ArrayList)this.data;
         int page = this.extra;
         boolean debugEnabled = MainActivity.debugMode;
         // Collects the seven icons for this theme id; an icon that is never loaded stays at
         // whatever StartMenuIcons holds by default.
         StartMenuIcons icons = new StartMenuIcons(themeId);
         // Ids with the "local:" prefix read drawables from activity state by fixed keys; any
         // other id reads from the stored theme package.
         if (themeId.startsWith("local:")) {
            // A single try covers all seven lookups, so an exception stops the rest while icons
            // already assigned are kept.
            try {
               icons.startNormal = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.normal.startmenu"));
               icons.startSelected = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.selected.startmenu"));
               icons.taskbarArrow = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.taskbar.arrow"));
               icons.taskbarPeople = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.taskbar.people"));
               icons.taskbarCortana = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.taskbar.cortana"));
               icons.notification = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.notification"));
               icons.newNotification = activity.toIcon(ActivityStateUtils.getStateDrawable(activity, "computer.new.notification"));
            } catch (Exception e) {
               ErrorLog.log("MainActivity", e);
            }
         } else {
            try {
               // If the stored package cannot be resolved, getResourcesForApplication throws; the
               // catch below then leaves every icon unset.
               String packageName = LauncherUtils.getStoredPackageName(activity);
               Resources resources = activity.getPackageManager().getResourcesForApplication(packageName);
               int size = entries.size();
               int i = 0;
               while (i < size) {
                  Object entry = entries.get(i);
                  i++;
                  ThemeInfoEntity themeInfo = (ThemeInfoEntity)entry;
                  // Each entry is matched on its pkgName key; unknown keys are ignored, and if a
                  // key repeats, the later entry overwrites the earlier icon.
                  switch (themeInfo.pkgName) {
                  case "computer.taskbar.cortana":
                     icons.taskbarCortana = activity.toIcon(MainActivity.loadThemeDrawable(themeInfo, resources, packageName));
                     break;
                  case "computer.taskbar.people":
                     icons.taskbarPeople = activity.toIcon(MainActivity.loadThemeDrawable(themeInfo, resources, packageName));
                     break;
                  // Unlike the other keys, both start-menu icons are assigned only when a drawable
                  // was actually loaded, so a null result keeps the previous value.
                  case "computer.normal.startmenu": {
                     Drawable drawable = MainActivity.loadThemeDrawable(themeInfo, resources, packageName);
                     if (drawable != null) {
                        icons.startNormal = activity.toIcon(activity.toIcon(drawable));
                     }
                     break;
                  }
                  case "computer.notification":
                     icons.notification = activity.toIcon(MainActivity.loadThemeDrawable(themeInfo, resources, packageName));
                     break;
                  case "computer.taskbar.arrow":
                     icons.taskbarArrow = activity.toIcon(MainActivity.loadThemeDrawable(themeInfo, resources, packageName));
                     break;
                  case "computer.new.notification":
                     icons.newNotification = activity.toIcon(MainActivity.loadThemeDrawable(themeInfo, resources, packageName));
                     break;
                  case "computer.selected.startmenu": {
                     Drawable drawable = MainActivity.loadThemeDrawable(themeInfo, resources, packageName);
                     if (drawable != null) {
                        icons.startSelected = activity.toIcon(activity.toIcon(drawable));
                     }
                     break;
                  }
                  default:
                     break;
                  }
               }
            } catch (Exception e) {
               ErrorLog.log("MainActivity", e);
            }
         }

         // Always posted, even after a failed load, so the UI side receives the page and whatever
         // icons were filled.
         activity.runOnUiThread(new ActionRunnable(activity, page, icons, (byte)8));
         return;
      }
      case 5: {
         ActivityHolder holder = (ActivityHolder)this.target;
         List items = (List)this.payload;
         int page = this.extra;
         MainActivity activity = (MainActivity)holder.activity;
         // Opens the URL only when the list is non-empty and its first item belongs to the
         // requested page; other items are not checked.
         if (!items.isEmpty() && ((DesktopItemEntity)items.get(0)).pageNo == page) {
            activity.openUrl(((DesktopItemEntity)items.get(0)).url);
         }

         // The start-menu refresh depends only on the activity flag, not on whether a URL was
         // opened.
         if (activity.shouldRefreshStartMenu) {
            activity.refreshStartMenu();
         }

         return;
      }
      case 6: {
         ComponentLocator locator = (ComponentLocator)this.target;
         LoadRequest request = (LoadRequest)this.payload;
         int attempt = this.extra;
         Runnable done = (Runnable)this.data;
         // Runs one load attempt, choosing a direct load or a queued fallback by connectivity, and
         // reschedules on TaskException.
         TaskQueue queue = (TaskQueue)locator.queue;

         try {
            TaskQueue fallbackQueue = (TaskQueue)locator.fallbackQueue;
            // The fallback queue is enqueued before connectivity is checked, so this happens on
            // every attempt whichever path follows.
            queue.enqueue(new EnqueueTask(fallbackQueue, (byte)1));
            // getActiveNetworkInfo returns null when no network is active, which is treated like a
            // disconnected network.
            NetworkInfo networkInfo = ((ConnectivityManager)locator.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
               locator.runLoad(request, attempt);
            } else {
               // Without a connection, the same request and attempt number are handed to a
               // FallbackTask instead of being loaded now.
               queue.enqueue(new FallbackTask(locator, request, attempt));
            }
         } catch (TaskException e) {
            ((RetryScheduler)locator.scheduler).schedule(request, attempt + 1, false);
         } finally {
            // The completion runnable runs on every path: after success, after rescheduling (for
            // example, attempt 2 is rescheduled as 3), and before any other exception propagates.
            done.run();
         }

         return;
      }
      case 7: {
         Activity activity = (Activity)this.target;
         ItemsCallback callback = (ItemsCallback)this.payload;
         int page = this.extra;
         ArrayList viewItems = (ArrayList)this.data;

         try {
            // Overwrites the stored rows of a page, in order, with the given view items and
            // reports a status code through the callback.
            FileExplorerApp.getInstance();
            // A missing repository is reported as status 0 without touching storage.
            if (FileExplorerApp.getInstance().getViewItemRepository() == null) {
               Log.e("Utils", "Database not initialized in addItems");
               if (activity != null) {
                  activity.runOnUiThread(new AddItemsRunnable(callback, (byte)0));
               }
            } else {
               ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
               // Locks the repository so that jobs of this kind on other threads cannot interleave
               // their reads and updates of a page.
               synchronized(repository) {
                  List entities = FileExplorerApp.getInstance().getViewItemRepository().getItemsByPage(page);
                  // A page with no stored rows is reported as status 1 and nothing is written.
                  if (entities.isEmpty()) {
                     if (activity != null) {
                        activity.runOnUiThread(new AddItemsRunnable(callback, (byte)1));
                     }
                  } else {
                     // Pairs rows and view items by position and stops at the shorter list: with 5
                     // rows and 3 items, only the first 3 rows change.
                     for (; index < entities.size() && index < viewItems.size(); index++) {
                        ViewItem item = (ViewItem)viewItems.get(index);
                        DesktopItemEntity entity = (DesktopItemEntity)entities.get(index);
                        // Runs before the copy, so the color fields copied below reflect any
                        // adjustment it makes.
                        LauncherUtils2.ensureItemColor(item);
                        // Every field is taken from the view item, but the row id is left alone,
                        // so the update targets the same stored row.
                        entity.userId = item.userId;
                        entity.pkg = item.pkg;
                        entity.label = item.label;
                        entity.rename = item.rename;
                        entity.type = item.type;
                        entity.useMask = item.useMask;
                        entity.widgetId = item.widgetId;
                        entity.widgetWidthDp = item.widgetWidthDp;
                        entity.widgetHeightDp = item.widgetHeightDp;
                        entity.parentFolder = item.parentFolder;
                        entity.useTheme = item.useTheme;
                        entity.themePackage = item.themePackage;
                        entity.themeResIdName = item.themeResIdName;
                        entity.url = item.url;
                        entity.resIdName = item.resIdName;
                        entity.time = item.time;
                        entity.infoName = item.infoName;
                        entity.notiCount = item.noti_count;
                        entity.folderIconIndex = item.folderIconIndex;
                        entity.isHidden = item.isHidden;
                        entity.isLocked = item.isLocked;
                        entity.isSystemWidget = item.isSystemWidget;
                        entity.isCurrentUser = item.isCurrentUser;
                        entity.tintColor = item.tintColor;
                        entity.color = item.color;
                        entity.spanX = item.spanX;
                        entity.spanY = item.spanY;
                        entity.colorPos = item.colorPos;
                        entity.pageNo = item.pageNo;
                        entity.isResizeEnabled = item.isResizeEnabled;

                        // A failed row update is logged and the loop continues, so the job can
                        // still report status 2 with some rows unchanged.
                        try {
                           FileExplorerApp.getInstance().getViewItemRepository().updateEntity(entity);
                        } catch (Exception e) {
                           ErrorLog.log("Utils", e);
                        }
                     }

                     // When the activity is null no status is posted, and the callback never hears
                     // about the result.
                     if (activity != null) {
                        activity.runOnUiThread(new AddItemsRunnable(callback, (byte)2));
                     }
                  }
               }
            }
         } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            if (activity != null) {
               activity.runOnUiThread(new AddItemsRunnable(callback, (byte)3));
            }
         } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            if (activity != null) {
               activity.runOnUiThread(new AddItemsRunnable(callback, (byte)4));
            }
         } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            if (activity != null) {
               activity.runOnUiThread(new AddItemsRunnable(callback, (byte)5));
            }
         }

         return;
      }
      // Handles every type not listed above: it updates only the first stored row of the page from
      // a single view item.
      default: {
         Activity activity = (Activity)this.target;
         DispatchAdapter adapter = (DispatchAdapter)this.payload;
         int page = this.extra;
         ViewItem item = (ViewItem)this.data;

         try {
            FileExplorerApp.getInstance();
            if (FileExplorerApp.getInstance().getViewItemRepository() == null) {
               Log.e("Utils", "Database not initialized in addItems");
               activity.runOnUiThread(new SingleItemRunnable(adapter, (byte)0));
            } else {
               ViewItemRepository repository = FileExplorerApp.getInstance().getViewItemRepository();
               synchronized(repository) {
                  List entities = FileExplorerApp.getInstance().getViewItemRepository().getItemsByPage(page);
                  if (entities.isEmpty()) {
                     activity.runOnUiThread(new SingleItemRunnable(adapter, (byte)1));
                  } else {
                     DesktopItemEntity entity = (DesktopItemEntity)entities.get(0);
                     // The row id is read before the update and passed to ItemIdRunnable, so the
                     // adapter learns which stored row now holds the item.
                     int id = entity.id;
                     // Same field copy as case 7; the id is not overwritten, so the update keeps
                     // the row's identity.
                     LauncherUtils2.ensureItemColor(item);
                     entity.userId = item.userId;
                     entity.pkg = item.pkg;
                     entity.label = item.label;
                     entity.rename = item.rename;
                     entity.type = item.type;
                     entity.useMask = item.useMask;
                     entity.widgetId = item.widgetId;
                     entity.widgetWidthDp = item.widgetWidthDp;
                     entity.widgetHeightDp = item.widgetHeightDp;
                     entity.parentFolder = item.parentFolder;
                     entity.useTheme = item.useTheme;
                     entity.themePackage = item.themePackage;
                     entity.themeResIdName = item.themeResIdName;
                     entity.url = item.url;
                     entity.resIdName = item.resIdName;
                     entity.time = item.time;
                     entity.infoName = item.infoName;
                     entity.notiCount = item.noti_count;
                     entity.folderIconIndex = item.folderIconIndex;
                     entity.isHidden = item.isHidden;
                     entity.isLocked = item.isLocked;
                     entity.isSystemWidget = item.isSystemWidget;
                     entity.isCurrentUser = item.isCurrentUser;
                     entity.tintColor = item.tintColor;
                     entity.color = item.color;
                     entity.spanX = item.spanX;
                     entity.spanY = item.spanY;
                     entity.colorPos = item.colorPos;
                     entity.pageNo = item.pageNo;
                     entity.isResizeEnabled = item.isResizeEnabled;

                     try {
                        FileExplorerApp.getInstance().getViewItemRepository().updateEntity(entity);
                     } catch (Exception e) {
                        ErrorLog.log("Utils", e);
                     }

                     // A failed update above is only logged, so this success runnable is posted
                     // either way.
                     activity.runOnUiThread(new ItemIdRunnable(adapter, id, (byte)6));
                  }
               }
            }
         } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            activity.runOnUiThread(new SingleItemRunnable(adapter, (byte)2));
         } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            activity.runOnUiThread(new SingleItemRunnable(adapter, (byte)3));
         } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            activity.runOnUiThread(new SingleItemRunnable(adapter, (byte)4));
         }

         return;
      }
      }
   }
}

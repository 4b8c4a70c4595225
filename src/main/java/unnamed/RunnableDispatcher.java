/*
 * Packs many unrelated small tasks into one Runnable. Each instance holds a kind code set by its
 * constructor, plus two untyped references, target and payload. run() switches on the kind, casts
 * both references to the types that branch expects, and does that branch's work. Branches cover
 * network details, work cancellation, provider hand-off, non-fatal error persisting, thread setup,
 * file list actions, torch toggling, sample icon collection, drawer and folder animations, desktop
 * context menus and app launching. Any kind without its own case, meaning anything outside 0 to
 * 28, falls to the default branch. Throwables from a branch leave run() unchanged through rethrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.calroro.w10launcher.DB.AppDatabase;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FileListEntry;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class RunnableDispatcher implements Runnable {
  /**
   * Selects the branch in run(). The caller must pair it with a target and payload of the types
   * that branch casts to, or run() throws ClassCastException.
   */
  public final byte kind;
  public final Object target;
  public final Object payload;

  /**
   * Builds kind 13, where target is the list of pending effect operations and payload is the
   * operation to settle.
   */
  public RunnableDispatcher(ArrayList target, EffectOperation payload, EffectsController context) {
    this.kind = 13;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Builds kind 11, which persists the payload as a non-fatal error through the reporter's
   * controller.
   */
  public RunnableDispatcher(CrashReporter target, ReportedError payload) {
    this.kind = 11;
    Map userMetadata = Collections.EMPTY_MAP;
    this.target = target;
    this.payload = payload;
  }

  /**
   * General constructor, where the caller picks the kind. A value with no case of its own runs the
   * default branch.
   */
  public RunnableDispatcher(Object target, Object payload, byte kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Builds kind 20 with the two references swapped compared with the other constructors: the
   * callback goes into target and the context into payload, matching the casts in that branch.
   */
  public RunnableDispatcher(Context context, ToggleCallback onDone) {
    this.kind = 20;
    this.target = onDone;
    this.payload = context;
  }

  /**
   * Every branch ends with return, so only one branch runs per call. Casting happens inside the
   * try, so a type mismatch surfaces as a rethrown ClassCastException.
   */
  public void run() {
    try {
      byte type = kind;
      switch (type) {
        case 0: {
          NetworkStateBaseActivity activity = (NetworkStateBaseActivity) target;
          Context context = (Context) payload;
          try {
            // Reading the details can throw. The failure is only logged and wifiInfo keeps its
            // previous value, which case 1 checks before handling intents.
            activity.wifiInfo = new WifiInfoHolder(context);
          } catch (Exception e) {
            Log.e("NetState", "Could not read the network details", e);
          }
          return;
        }

        case 1: {
          NetworkReceiver networkReceiver = (NetworkReceiver) target;
          Intent intent = (Intent) payload;
          try {
            NetworkStateBaseActivity base = networkReceiver.activity;
            // An intent that arrives while wifiInfo is still null is dropped rather than handled.
            if (base.wifiInfo != null) base.handleNetworkIntent(intent);
          } catch (Exception e) {
            Log.e("NetState", "Could not update the network details", e);
          }
          return;
        }

        case 2: {
          TranslationManager manager = (TranslationManager) target;
          LongSparseArray result = (LongSparseArray) payload;
          TranslationSupport.dispatchResponses(manager, result);
          return;
        }

        case 3: {
          TaskQueue queue = (TaskQueue) target;
          Runnable runnable = (Runnable) payload;
          try {
            // The finally block makes the queue move on even when the task throws, so one failing
            // task does not stop later ones; the exception still propagates.
            runnable.run();
          } finally {
            queue.scheduleNext();
          }
          return;
        }

        case 4: {
          WorkDatabase workDatabase = (WorkDatabase) target;
          WorkController workController = (WorkController) payload;
          WorkSpecStore workSpecStore = new WorkSpecStore(workDatabase);
          // The getClass() call throws NullPointerException if the store is null, acting as a null
          // check.
          workSpecStore.getClass();
          // Runs the ID query through DatabaseExecutor with the function of kind 13, then cancels
          // each returned ID in turn with the same controller.
          List ids = DatabaseExecutor.runQuery(workSpecStore.database, true, false, new FunctionDispatcher((byte) 13));
          Iterator<String> iterator = ids.iterator();
          while (iterator.hasNext()) {
            WorkCanceller.cancelWork(workController, iterator.next());
          }
          return;
        }

        case 5: {
          WorkController command = (WorkController) target;
          String str = ((UUID) payload).toString();
          // getClass() acts as a null check on the ID string before cancelling.
          str.getClass();
          WorkCanceller.cancelWork(command, str);
          return;
        }

        case 6: {
          ConnectionManager service = (ConnectionManager) target;
          ConnectionRequest serviceConnection = (ConnectionRequest) payload;
          // Registers a callback with the dispatcher. When a connection arrives, it passes the
          // component name and binder, together with this request and service, to onConnected.
          service.dispatcher.submit(
                  (ConnectionCallback) (componentName, iBinder) ->
                          ConnectionManager.onConnected(serviceConnection, service, componentName, iBinder));
          return;
        }

        case 7: {
          DeferredProvider provider = (DeferredProvider) target;
          ValueProvider newProvider = (ValueProvider) payload;
          // A delegate other than EMPTY_PROVIDER means a provider was already set. A second call
          // fails through Checks and leaves the first provider in place.
          if (provider.delegate != DeferredProvider.EMPTY_PROVIDER) {
            Checks.fail("provide() can be called only once.");
            return;
          }
          ProviderHandler handler;
          // The pending handler is taken and the delegate is set under the provider's lock, so
          // both fields change together. The handler is then called outside the lock.
          synchronized (provider) {
            handler = provider.pendingHandler;
            provider.pendingHandler = null;
            provider.delegate = newProvider;
          }
          handler.handle(newProvider);
          return;
        }

        case 8: {
          LazyValueSet lazySet = (LazyValueSet) target;
          ValueProvider provider = (ValueProvider) payload;
          synchronized (lazySet) {
            // A null values list means the set has not been filled yet, so the provider is queued.
            // Otherwise its value is computed at once, while still holding the lock.
            if (lazySet.values == null) {
              lazySet.pendingProviders.add(provider);
            } else {
              lazySet.values.add(provider.provideValue());
            }
          }
          return;
        }

        case 9: {
          Iterable<Subscription> list = (List) target;
          ObservableValue observable = (ObservableValue) payload;
          // Each subscription gets the observable's current value through its own filter: a
          // PresentOption holding filter.result() when the filter accepts, or EmptyOption.INSTANCE
          // when it does not. The value is read again for every subscription.
          for (Subscription subscription : list) {
            Object value = observable.value;
            ValueFilter filter = subscription.filter;
            Option option = filter.accepts(value) ? new PresentOption(filter.result()) : EmptyOption.INSTANCE;
            subscription.sink.emit(option);
          }
          return;
        }

        case 10: {
          CrashController crashController = (CrashController) target;
          String str2 = (String) payload;
          Boolean bool = false;
          // Stores false under the key given as payload.
          crashController.setEntry(str2, bool);
          return;
        }

        case 11: {
          CrashReporter reporter = (CrashReporter) target;
          ReportedError controller = (ReportedError) payload;
          Map userMetadata = Collections.EMPTY_MAP;
          CrashController crashlyticsController = reporter.controller;
          Thread currentThread = Thread.currentThread();
          crashlyticsController.getClass();
          long currentTimeMillis = System.currentTimeMillis();
          UncaughtHandler handler = crashlyticsController.exceptionHandler;
          // Skips the event while the exception handler is busy with an exception. A null handler
          // counts as not busy.
          if (handler == null || !handler.handlingException.get()) {
            // Event time is kept in whole seconds, so 12345 ms becomes 12.
            long j = currentTimeMillis / 1000;
            String e = crashlyticsController.currentSessionId();
            // With no open session the error is only logged as a warning and is not persisted.
            if (e == null) {
              Log.w(
                      "FirebaseCrashlytics",
                      "Tried to write a non-fatal exception while no session was open.",
                      null);
            } else {
              EventInfo eventInfo = new EventInfo(e, j, userMetadata);
              ReportCoordinator coordinator = crashlyticsController.reportCoordinator;
              String message = "Persisting non-fatal event for session ".concat(e);
              // Level 2 is Log.VERBOSE, so this message is logged only when verbose logging is
              // enabled for the tag.
              if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
              }
              // Persists the error with the current thread and the seconds-based event info, under
              // the type name error.
              coordinator.persistEvent(
                      controller,
                      currentThread,
                      "error",
                      eventInfo,
                      false);
            }
          }
          return;
        }

        case 12: {
          PriorityThreadFactory factory = (PriorityThreadFactory) target;
          Runnable runnable2 = (Runnable) payload;
          // Priority and StrictMode policy apply to whatever thread executes this runnable, and
          // they are set before the wrapped task runs. A null policy leaves the thread's policy as
          // it was.
          android.os.Process.setThreadPriority(factory.threadPriority);
          StrictMode.ThreadPolicy policy = factory.threadPolicy;
          if (policy != null) StrictMode.setThreadPolicy(policy);
          runnable2.run();
          return;
        }

        case 13: {
          ArrayList pending = (ArrayList) target;
          EffectOperation operation = (EffectOperation) payload;
          // Only an operation still in the pending list is applied. Removing it first means a
          // later run for the same operation does nothing.
          if (pending.contains(operation)) {
            pending.remove(operation);
            View view = operation.fragment.getView();
            int animationType = operation.finalState;
            // getClass() null-checks the fragment's view before applyState.
            view.getClass();
            Formatter.applyState(view, animationType);
          }
          return;
        }

        case 14: {
          Callable callable2 = (Callable) target;
          SettableTask task = (SettableTask) ((MenuCallback) payload).target;
          try {
            // The callable's result completes the task through set. Any Exception it throws
            // completes the task through setException instead.
            Object obj = callable2.call();
            task.set(obj);
          } catch (Exception e) {
            task.setException(e);
          }
          return;
        }

        case 15: {
          SampleIconLoader recentsIconManager = (SampleIconLoader) target;
          GridConfig gridConfigVar = (GridConfig) payload;
          Activity activityContext = recentsIconManager.activity;
          // Collects up to 16 sample tiles: first from the existing shortcuts, then from installed
          // launcher apps, and finally one placeholder if both give nothing.
          ArrayList arrayList = new ArrayList(16);
          // Holds package names already used, so an installed app already shown by a shortcut, or
          // already added from the app list, is skipped.
          HashSet seen = new HashSet();
          List<TileItem> shortcutsList = recentsIconManager.shortcuts;
          if (shortcutsList != null) {
            for (int i = 0;
                i < shortcutsList.size() && arrayList.size() < 16;
                i++) {
              TileItem app = shortcutsList.get(i);
              // Only type 1 shortcuts whose icon bitmap exists and has not been recycled qualify.
              if (app.type == 1
                  && app.icon != null
                  && !app.icon.isRecycled()) {
                arrayList.add(app);
                if (app.packageName != null) seen.add(app.packageName);
              }
            }
          }
          if (arrayList.size() < 16) {
            // Icons are drawn at 1.5 times the grid icon size, rounded, so an iconSize of 50 gives
            // 75-pixel squares. A result of 0 or less leaves the bitmap null, which skips the app.
            int target = Math.round(gridConfigVar.iconSize * 1.5f);
            PackageManager pm = activityContext.getPackageManager();
            Intent main =
                new Intent("android.intent.action.MAIN")
                    .addCategory("android.intent.category.LAUNCHER");
            List<ResolveInfo> all = pm.queryIntentActivities(main, 0);
            for (int i = 0; i < all.size() && arrayList.size() < 16; i++) {
              ResolveInfo ri = all.get(i);
              String pkg = ri.activityInfo.packageName;
              // The launcher's own package is left out of the samples.
              if (pkg.equals(activityContext.getPackageName())) continue;
              // seen.add returns false for a package already present, which skips that app.
              if (!seen.add(pkg)) continue;
              Drawable d = ri.loadIcon(pm);
              Bitmap b = null;
              if (d != null && target > 0) {
                b = Bitmap.createBitmap(target, target, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                d.setBounds(0, 0, target, target);
                d.draw(canvas);
              }
              if (b != null) {
                TileItem app = new TileItem();
                app.type = 1;
                String label = String.valueOf(ri.loadLabel(pm));
                app.title = label;
                app.packageName = pkg;
                app.icon = b;
                String color = null;
                boolean hasColor = false;
                if (!b.isRecycled()) {
                  Bitmap scaled = null;
                  try {
                    // The dominant color is taken from a 48 by 48 copy. The copy is recycled in
                    // finally only if it is a different object, because createScaledBitmap can
                    // return the source bitmap itself.
                    scaled = Bitmap.createScaledBitmap(b, 48, 48, true);
                    Integer dominant = ColorExtractor.dominantColor(scaled);
                    if (dominant != null) {
                      color = ColorFormat.toHex(dominant);
                      hasColor = true;
                    }
                  } catch (RuntimeException e) {
                    // falls back to the palette color picked from the label below
                  } finally {
                    if (scaled != null && scaled != b) {
                      scaled.recycle();
                    }
                  }
                }
                // With no dominant color, the label's hash picks one of the first 15 palette
                // entries. floorMod keeps the index in 0 to 14 even for negative hashes; for
                // example, a hash of -7 gives 8.
                if (!hasColor) {
                  color = ColorFormat.toHex(ColorExtractor.PALETTE[Math.floorMod(label.hashCode(), 15)]);
                }
                app.color = color;
                arrayList.add(app);
              }
            }
          }
          // Ensures the preview is not empty: one tile titled with the sample string and showing
          // the launcher icon at the same 1.5 times size. The icon stays null when that size is
          // not positive.
          if (arrayList.isEmpty()) {
            TileItem sample = new TileItem();
            sample.type = 1;
            sample.title = activityContext.getString(R.string.desktop_style_sample);
            Drawable fb = activityContext.getDrawable(R.mipmap.ic_launcher);
            Bitmap fbBmp = null;
            int target = Math.round(gridConfigVar.iconSize * 1.5f);
            if (fb != null && target > 0) {
              fbBmp = Bitmap.createBitmap(target, target, Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(fbBmp);
              fb.setBounds(0, 0, target, target);
              fb.draw(canvas);
            }
            sample.icon = fbBmp;
            arrayList.add(sample);
          }
          // The collected tiles go back on the UI thread through DispatchTask kind 3, together
          // with the grid config.
          activityContext.runOnUiThread(
                  new DispatchTask(
                          recentsIconManager,
                          gridConfigVar,
                          arrayList,
                          (byte) 3));
          return;
        }

        case 16: {
          FileExplorerApp fileExplorerApplication = (FileExplorerApp) target;
          Activity activityToStart = (Activity) payload;
          AppDatabase database = FileExplorerApp.database;
          // Forwards the activity to the application's activity handler.
          fileExplorerApplication.activityHandler.onActivity(activityToStart);
          return;
        }

        case 17: {
          FileListFragment fileListFragment = (FileListFragment) target;
          FileListEntry fileEntry = (FileListEntry) payload;
          boolean flag = FileListFragment.flag;
          // Selection mode ends before anything opens. A document-backed entry takes precedence
          // over a plain file, and an entry with neither only leaves selection mode.
          fileListFragment.exitSelectionMode();
          if (fileEntry.getDocumentFile() != null) {
            fileListFragment.openDocumentEntry(fileEntry.getDocumentFile());
          } else {
            if (fileEntry.getFile() != null) {
              fileListFragment.openEntryFile(fileEntry.getFile());
              return;
            }
            return;
          }
          return;
        }

        case 18: {
          WeakReference weakReference = (WeakReference) target;
          LinearLayout linearLayout = (LinearLayout) payload;
          boolean flag = FileListFragment.flag;
          // The fragment is held weakly. The banner loads only if the fragment still exists, is
          // added, has a view and has no banner yet, and MainActivity.isAdRemoved is false; the
          // old loader reference is cleared first.
          FileListFragment fileFragmentList = (FileListFragment) weakReference.get();
          if (fileFragmentList != null
              && fileFragmentList.isAdded()
              && fileFragmentList.getView() != null
              && fileFragmentList.adView == null
              && !MainActivity.isAdRemoved) {
            fileFragmentList.adLoader = null;
            fileFragmentList.loadBannerAd(linearLayout);
          }
          return;
        }

        case 19: {
          FileListFragment adsManager = (FileListFragment) target;
          File currentDir = (File) payload;
          boolean flag = FileListFragment.flag;
          // Opens the payload directory in the fragment.
          adsManager.openFolder(currentDir);
          return;
        }

        case 20: {
          Context context = (Context) payload;
          ToggleCallback onDone = (ToggleCallback) target;

          ExecutorService executor = Flashlight.executor;
          // getClass() null-checks the context before init and the camera lookup.
          context.getClass();
          Flashlight.init(context);
          Object serviceRaw = context.getSystemService("camera");
          // A missing service, one that is not a CameraManager, or a null camera ID leaves toggled
          // false.
          CameraManager manager = serviceRaw instanceof CameraManager ? (CameraManager) serviceRaw : null;
          String id = Flashlight.cameraId;
          boolean toggled = false;
          if (manager != null && id != null) {
            Object result;
            try {
              // Requests the opposite of the torch state recorded in Flashlight.
              boolean turnOn = !Flashlight.torchOn;
              manager.setTorchMode(id, turnOn);
              result = Boolean.TRUE;
            } catch (Throwable t) {
              result = new Failure(t);
            }
            // Any throwable from setTorchMode becomes a Failure. exceptionOrNull pulls it back
            // out, logs it as a warning and turns the outcome into false.
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
              Log.w("FlashlightController", "Torch toggle failed", error);
              result = Boolean.FALSE;
            }
            toggled = (Boolean) result;
          }
          // onDone is posted to the main handler, wrapped in ResultCallback kind 18, only when the
          // toggle did not succeed. On success nothing is posted from here.
          if (!toggled) {
            Handler handler = (Handler) Flashlight.mainHandler.getValue();
            handler.post(new ResultCallback(onDone, (byte) 18));
          }
          return;
        }

        case 21: {
          MultiTypeAdapter2 multiTypeAdapter2 = (MultiTypeAdapter2) target;
          Exception exc = (Exception) payload;
          // Shows the download failure, with the exception's message formatted into the string.
          // The host must be an Activity.
          ToastUtils.makeText((Activity) multiTypeAdapter2.host,
                  ((Activity) multiTypeAdapter2.host).getString(R.string.font_download_failed, exc.getMessage()), 0).show();
          return;
        }

        case 22:
          ((AsyncResult) target).deliver((ResultPayload) payload);
          return;

        case 23: {
          DrawerPeekAnimator drawerPeekAnimator = (DrawerPeekAnimator) target;
          Runnable openRunnable = (Runnable) payload;
          // The open action runs first. The peek state is then cleared and finished before
          // refresh, and a PeekCallback of kind 1 is posted on the root view.
          openRunnable.run();
          drawerPeekAnimator.clear();
          drawerPeekAnimator.finish(true);
          drawerPeekAnimator.refresh();
          DrawerPeekAnimator.post(drawerPeekAnimator.root, new PeekCallback(drawerPeekAnimator, (byte) 1));
          return;
        }

        case 24: {
          DrawerPeekAnimator peekViews = (DrawerPeekAnimator) target;
          ImageView imageToRemove = (ImageView) payload;
          // The view is detached and its drawable cleared before the bitmap is recycled, so this
          // view no longer refers to the bitmap once it is freed.
          peekViews.container.removeView(imageToRemove);
          Drawable drawable = imageToRemove.getDrawable();
          imageToRemove.setImageDrawable(null);
          if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
          }
          return;
        }

        case 25: {
          IconBounceController iconView = (IconBounceController) target;
          AppTileLabel itemIconView = (AppTileLabel) payload;
          // Any running bounce stops first. A new one starts only if the payload label is still
          // the active one and animations are not turned off.
          iconView.stopBounce();
          if (itemIconView == iconView.activeLabel) {
            Context context2 = iconView.rootView.getContext();
            // The system animator duration scale is 0 when animations are disabled, which skips
            // the bounce. It reads as 1.0 when the setting is missing.
            float aX = Settings.Global.getFloat(context2.getContentResolver(), "animator_duration_scale", 1.0f);
            if (aX > 0.0f) {
              float startY = itemIconView.getTranslationY();
              // Creates an endlessly repeating animator from 0 to 1, 560 ms per cycle with linear
              // timing. Its listener gets the label and its starting translationY.
              iconView.bounceAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
              iconView.bounceAnimator.setDuration(560L);
              iconView.bounceAnimator.setRepeatCount(-1);
              iconView.bounceAnimator.setInterpolator(new LinearInterpolator());
              iconView.bounceAnimator.addUpdateListener(new BounceUpdateListener(iconView, itemIconView, startY));
              iconView.bounceAnimator.start();
            }
          }
          return;
        }

        case 26: {
          ViewPreDrawListener windowManager = (ViewPreDrawListener) target;
          Rect anchor = (Rect) payload;
          FolderOverlayView overlay = windowManager.view;
          // Clears the pending callback and any queued dismiss before opening. An overlay that is
          // already closing is left alone.
          overlay.pendingCallback = null;
          overlay.removeCallbacks(overlay.dismissRunnable);
          if (!overlay.closing) {
            // The window is made fully opaque, then animated open from the anchor rectangle.
            overlay.window.setAlpha(1.0f);
            overlay.animateOpenFrom(anchor);
          }
          return;
        }

        case 27:
          {
            ContextMenuClickListener listener = (ContextMenuClickListener)target;

            ViewItem selectedItem = (ViewItem)payload;

            MainActivity mainActivity = (MainActivity)listener.context;

            // Records which item the menu is for and shows that item's label as the header.
            listener.viewItem=selectedItem;
            listener.labelView.setText(selectedItem.label);

            ArrayList<MenuItem> filtered=new ArrayList<>();
            String[] labelArray; int[] iconArray;int count=3;
            // The menu shape depends on the item. The recycle bin gets open, remove, empty and
            // properties (4); this PC gets open, remove and properties (3); locked apps get open,
            // remove and unlock (3); any other item gets open and remove (2). count must not
            // exceed the array lengths.
            if (listener.matchesItem(R.string.recycle_bin, "computer.recycle.bin")){
              iconArray = new int[]{R.drawable.folder_icon,R.drawable.remove,R.drawable.recycle_bin, R.drawable.properties};
              labelArray = new String[]{mainActivity.getString(R.string.open),mainActivity.getString(R.string.remove), mainActivity.getString(R.string.empty_recycle_bin), mainActivity.getString(R.string.properties)};
              count=4;
            }
            else if (listener.matchesItem(R.string.this_pc, "computer.this.pc")) {
              iconArray = new int[]{R.drawable.folder_icon,R.drawable.remove, R.drawable.properties};
              labelArray = new String[]{mainActivity.getString(R.string.open),mainActivity.getString(R.string.remove),mainActivity.getString(R.string.properties)};
            }
            else if (listener.matchesItem(R.string.locked_apps, "launcher_app_locked")) {
              iconArray = new int[]{R.drawable.folder_icon,R.drawable.remove, R.drawable.unlocked_icon};
              labelArray = new String[]{mainActivity.getString(R.string.open),mainActivity.getString(R.string.remove),mainActivity.getString(R.string.unlock_apps)};
            } else {
              labelArray = new String[]{mainActivity.getString(R.string.open), mainActivity.getString(R.string.remove)};
              iconArray = new int[]{R.drawable.folder_icon,R.drawable.remove};
              count=2;
            }

            for (int i2=0;i2<count;i2++){
              MenuItem menuItem=new MenuItem();
              menuItem.label = labelArray[i2];
              menuItem.icon = iconArray[i2];
              filtered.add(menuItem);
            }

            for (int i1=0;i1<filtered.size();i1++){
              View vi2;
              LayoutInflater vi = LayoutInflater.from(mainActivity);
              // Every row except the last uses menu_item, and the last row uses
              // last_desktop_menu_item.
              if (i1<filtered.size()-1) vi2=vi.inflate(R.layout.menu_item,null,false);
              else vi2=vi.inflate(R.layout.last_desktop_menu_item,null,false);
              TextView txt=(TextView)vi2.findViewById(R.id.item_text);
              txt.setText(filtered.get(i1).label);
              ViewIcons.setIcon(vi2.findViewById(R.id.item_image),filtered.get(i1).icon);
              listener.menuContainer.addView(vi2);
              // Each row is tagged with its index in filtered, and all rows share the listener as
              // their click handler.
              vi2.setTag(i1);
              vi2.setOnClickListener(listener);
            }
          }return;

        case 28:
          {
            ContextMenuClickListener listener = (ContextMenuClickListener)target;
            ViewItem selectedItem = (ViewItem)payload;
            MainActivity mainActivity = (MainActivity)listener.context;
            listener.viewItem=selectedItem;
            listener.labelView.setText(selectedItem.label);
            ArrayList<MenuItem> filtered=new ArrayList<>();
            // Builds a fixed two-entry menu, open then remove, in the same way as the fallback
            // menu of kind 27.
            int[] drawables = new int[] {R.drawable.folder_icon,R.drawable.remove};

            for (int i1=0;i1<drawables.length;i1++) {
              MenuItem item=new MenuItem();
              if (i1==0) {
                item.label = mainActivity.getString(R.string.open);
                item.icon = drawables[i1];
              }
              else {
                item.label = mainActivity.getString(R.string.remove);
                item.icon = drawables[i1];
              }
              filtered.add(item);
            }
            for (int i1=0;i1<filtered.size();i1++){
              View vi2;
              LayoutInflater vi = LayoutInflater.from(mainActivity);
              if (i1<filtered.size()-1)
                vi2=vi.inflate(R.layout.menu_item,null,false);
              else vi2=vi.inflate(R.layout.last_desktop_menu_item,null,false);
              TextView txt=(TextView)vi2.findViewById(R.id.item_text);
              txt.setText(filtered.get(i1).label);
              ViewIcons.setIcon(vi2.findViewById(R.id.item_image),filtered.get(i1).icon);
              listener.menuContainer.addView(vi2);
              vi2.setTag(i1);
              vi2.setOnClickListener(listener);
            }
          }return;

        default:
        {
          // The host must be a HomeScreenView whose context is a MainActivity. The payload package
          // is launched through launchApp.
          UnifiedDisplayEvent event = (UnifiedDisplayEvent) target;
          String appPackage = (String) payload;
          ((MainActivity) ((HomeScreenView) event.host).getContext()).launchApp(appPackage, null, null, true, null);
          return;
        }
      }
    } catch (Throwable thrown) {
      // rethrow throws by itself, so this throw statement is never reached. Writing it lets the
      // type checker treat the catch block as ending here.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable unchanged, without wrapping checked exceptions.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, and T is inferred as RuntimeException at the call site.
    // Checked exceptions therefore pass through without being declared or wrapped.
    throw (T) thrown;
  }
}

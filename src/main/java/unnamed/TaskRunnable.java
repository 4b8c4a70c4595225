/*
 * Deferred jobs share one Runnable that carries five untyped argument slots plus a kind byte, and
 * run() casts the slots according to that kind. The jobs are: applying two theme colors to a
 * window and view, swapping navigation items, showing an icon mask/background picker dialog,
 * building and starting a native ad load, storing a picked shortcut as a gesture action, or
 * running a traced action that reports its outcome. A caller must fill the slots in the order and
 * with the types the chosen kind casts to; a mismatch throws ClassCastException inside run(). All
 * fields are final, so a task's arguments are fixed when it is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.calroro.w10launcher.activity.MainActivity;
import com.protheme.launcher.winx2.launcher.R;

import java.lang.ref.WeakReference;

public final class TaskRunnable implements Runnable {
        /**
         * Selects the branch in run(). Values 0 through 4 have their own cases, and any other
         * value reaches the default branch, even though default is written before case 4.
         */
        public final byte kind;
        /**
         * The meaning of the slots depends on kind. Kinds 0 to 3 read all five slots, the default
         * branch ignores this first slot, and kind 4 reads only the first two.
         */
        public final Object first;
        public final Object second;
        public final Object third;
        public final Object fourth;
        public final Object fifth;

        /**
         * kind comes last, after the five positional slots.
         */
        public TaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
            this.fifth = fifth;
        }

        @Override
        public final void run() {
            byte kind = this.kind;
            Object fifthArg = fifth;
            Object fourthArg = fourth;
            Object thirdArg = third;
            Object secondArg = second;
            Object firstArg = first;

            // Only the default branch sets and reads this flag.
            boolean loaded = false;
            switch(kind) {
                case 0:
                    ThemeApplier themeApplier = (ThemeApplier)firstArg;
                    ThemeColor firstColor = (ThemeColor)secondArg;
                    final ThemeColor secondColor = (ThemeColor)thirdArg;
                    ActivityContext activityContext = (ActivityContext)fourthArg;
                    View targetView = (View)fifthArg;
                    Window window = activityContext.getWindow();
                    // Each color's resolver gets the view's resources and must return a Boolean;
                    // the cast or the unboxing throws if it returns another type or null.
                    final boolean firstResolved = ((Boolean)firstColor.resolver.resolve(targetView.getResources())).booleanValue();
                    final boolean secondResolved = ((Boolean)secondColor.resolver.resolve(targetView.getResources())).booleanValue();

                    // Both flags are resolved before the call, so the applier gets each color
                    // together with its flag for this view's resources.
                    themeApplier.applyTheme(firstColor, secondColor, window, targetView, firstResolved, secondResolved);
                    break;
                case 1:
                    NavigationHost host = (NavigationHost)firstArg;
                    NavigationItem firstItem = (NavigationItem)secondArg;
                    NavigationItem secondItem = (NavigationItem)thirdArg;
                    NavigationItem addedItem = (NavigationItem)fourthArg;
                    NavigationItem valueItem = (NavigationItem)fifthArg;
                    // Both old items are removed before the new one is added, and the fifth item's
                    // value is applied last, once the item set has already changed.
                    host.removeItem(firstItem);
                    host.removeItem(secondItem);
                    host.addItem(addedItem);
                    host.applyValue(valueItem.value);
                    break;
                case 2:
                    IconPickerDialog dialog = (IconPickerDialog)firstArg;
                    Activity hostActivity = (Activity)dialog.host;
                    // Nothing is shown once the host activity is finishing or destroyed, since a
                    // dialog cannot be attached to a window that is going away.
                    if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                        PickerArgs packageInfo = ((PickerArgs)secondArg);
                        MainActivity packageInfo2 = packageInfo.activity;
                        String iconPack = packageInfo.iconPack;
                        boolean ready = MainActivity.isReady;
                        // The preview is built only if the icon pack this picker was opened for is
                        // still the selected one; if the selection changed meanwhile, the task
                        // does nothing.
                        if (iconPack.equals(packageInfo2.getSelectedIconPack())) {
                            Bitmap packageInfo3 = (Bitmap)thirdArg;
                            Bitmap packageInfo4 = (Bitmap)fourthArg;
                            Bitmap packageInfo5 = (Bitmap)fifthArg;
                            View dialogView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_icon_background, null, false);
                            ((ImageView)dialogView.findViewById(R.id.icon_background_preview_mask)).setImageBitmap(packageInfo4 == null ? packageInfo3 : packageInfo4);
                            ImageView backgroundPreview = (ImageView)dialogView.findViewById(R.id.icon_background_preview_background);
                            // The third bitmap is the fallback for both previews. For example, a
                            // null fourth and a non-null fifth show the third as the mask and the
                            // fifth as the background.
                            if (packageInfo5 != null) {
                                packageInfo3 = packageInfo5;
                            }

                            backgroundPreview.setImageBitmap(packageInfo3);
                            dialog.maskOption = dialogView.findViewById(R.id.icon_background_option_mask);
                            // The option views are kept on the dialog so that its click listeners
                            // (variant 0 for mask, 1 for background) can reach them. Exactly one
                            // option is highlighted: the mask when backgroundSelected is false,
                            // otherwise the background.
                            dialog.backgroundOption = dialogView.findViewById(R.id.icon_background_option_background);

                            ((View)dialog.maskOption).setOnClickListener(new IconOptionClickListener(dialog, (byte)0));
                            ((View)dialog.backgroundOption).setOnClickListener(new IconOptionClickListener(dialog, (byte)1));
                            ((View)dialog.maskOption).setBackground(dialog.selectionBackground(!dialog.backgroundSelected));
                            ((View)dialog.backgroundOption).setBackground(dialog.selectionBackground(dialog.backgroundSelected));

                            // The themed wrapper applies the custom alert style. The inflated view
                            // goes straight into the builder's params, and the dialog can be
                            // cancelled.
                            DialogBuilder builder = new DialogBuilder(new ContextThemeWrapper(hostActivity, R.style.AlertDialogCustom), 0);
                            AlertParams params = builder.params;
                            params.view = dialogView;
                            params.cancelable = true;
                            builder.setPositiveButton(R.string.done, new DoneClickListener((byte)1));

                            builder.create().show();
                        }
                    }
                    break;
                case 3:
                    MainActivity main = (MainActivity)firstArg;
                    Context adContext = (Context)secondArg;
                    String startConfig = (String)thirdArg;
                    WeakReference adFrameReference = (WeakReference) fourthArg;
                    WeakReference placeholderReference = (WeakReference) fifthArg;
                    boolean mainReady = MainActivity.isReady;
                    try {
                        // A null context fails here at once, and this or any later Throwable in
                        // this branch is handled by the outer catch.
                        java.util.Objects.requireNonNull(adContext, "context cannot be null");
                        AdManager adManager = AdsGlobals.instance.adManager;
                        NativeAdLoader nativeAdLoader = (NativeAdLoader) new AdLoaderBuilder(adManager, adContext, startConfig, new AdListenerHolder()).build(adContext, false);

                        try {
                            // Each registration has its own try, so a RemoteException in one only
                            // logs and the next registration and the load still run.
                            nativeAdLoader.addNativeListener(new AdListenerWrapper(new NativeAdListener(main, adFrameReference, placeholderReference), (byte)1));
                        } catch (RemoteException remoteException) {
                            AdLog.warn("Failed to add google native ad listener", remoteException);
                        }

                        try {
                            nativeAdLoader.setAdListener(new AdListenerBridge(new AdListenerImpl(main, (byte) 1)));
                        } catch (RemoteException remoteException) {
                            AdLog.warn("Failed to set AdListener.", remoteException);
                        }

                        AdLoaderHandle adLoader;
                        try {
                            // If the loader cannot be created, a handle over an empty adapter is
                            // used instead, so the request code below still has a loader to call.
                            adLoader = new AdLoaderHandle(adContext, nativeAdLoader.createLoader());
                        } catch (RemoteException remoteException) {
                            AdLog.errorWithCause("Failed to build AdLoader.", remoteException);
                            adLoader = new AdLoaderHandle(adContext, new AdLoaderAdapter(new AdEmptyHolder()));
                        }

                        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                        // Adds a fixed test device identifier to the request builder before the
                        // request is built from it.
                        adRequestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

                        AdRequestConfig adRequest = new AdRequestConfig(adRequestBuilder);
                        Context loaderContext = adLoader.context;
                        // Flags are initialized for the loader's context before the two reads
                        // below.
                        FeatureFlags.ensureInitialized(loaderContext);

                        // Loads on a background executor when both flags allow it
                        boolean isAdLoaderEnabled = (Boolean) AdFeatureFlags.backgroundLoading.get() && (Boolean) FeatureFlagHolder.instance.reader.read(FeatureFlags.BACKGROUND_AD_LOAD);
                        if (isAdLoaderEnabled) {
                            // The break leaves the switch, so the synchronous load below is
                            // skipped and the background task receives the handle and the request.
                            AdExecutors.background.execute(new AdRunnable((byte) 10, adLoader, adRequest, false));
                            break;
                        }
                        try {
                            // Otherwise the request is turned into a parcel with the loader's
                            // context and loaded on the current thread.
                            adLoader.loader.loadAd(AdRequestHelper.toParcel(loaderContext, adRequest));
                        } catch (RemoteException remoteException) {
                            AdLog.errorWithCause("Failed to load ad.", remoteException);
                        }
                    } catch (Throwable e) {
                        // The error is logged and an ActivityRunnable of kind 9 is posted to the
                        // activity's UI thread.
                        Log.e("StartMenuAd", "Failed to initialize AdLoader. Device might be missing WebView provider: " + e.getMessage());
                        main.runOnUiThread(new ActivityRunnable(main, (byte) 9));
                    }
                    break;
                default:
                    String sectionName = (String)secondArg;
                    ThrowingAction action = (ThrowingAction)thirdArg;
                    OutcomeSink sink = (OutcomeSink)fourthArg;
                    OutcomeCallback callback = (OutcomeCallback)fifthArg;
                    // Tracing is checked once, so the finally block ends a section only when this
                    // branch began one.
                    loaded = androidx.core.os.TraceCompat.isEnabled();

                    try {
                        if (loaded) {
                            // The platform caps trace section names at 127 characters, so the name
                            // is cut down to fit first.
                            Trace.beginSection(LauncherUtils.truncateTo127(sectionName));
                        }
                        try {
                            // The outcome is stored in the sink before the callback runs, so the
                            // callback can already read it. Any Throwable, Errors included,
                            // becomes a FailureResult instead of escaping run(). If sink.set or
                            // onSuccess throws, the catch also runs and records a failure after
                            // the success.
                            action.execute();
                            SuccessResult result = new SuccessResult();
                            sink.set(result);
                            callback.onSuccess(result);
                        } catch (Throwable failure) {
                            FailureResult failureResult = new FailureResult(failure);
                            sink.set(failureResult);
                            callback.onFailure(failure);
                        }
                    } finally {
                        if (loaded) {
                            // Runs even when the catch itself throws, so begun sections are always
                            // closed.
                            Trace.endSection();
                        }
                    }
                    break;
                case 4: {
                    // A shortcut picked where no popup is shown (the gesture chooser's Actions
                    // page) is stored off the main thread as the gesture's single "shortcut"
                    // action; DispatchRunnable kind 11 then closes the chooser with RESULT_OK.
                    PopupShortcutState shortcuts = (PopupShortcutState) ((ActionClickListener) firstArg).target;
                    android.content.pm.ShortcutInfo shortcut = (android.content.pm.ShortcutInfo) secondArg;
                    com.calroro.w10launcher.activity.gesture.ChooseActionActivity chooser = (com.calroro.w10launcher.activity.gesture.ChooseActionActivity) shortcuts.activity;
                    // Deleting the gesture's rows first means picking again replaces the entry
                    // rather than adding a second row.
                    com.calroro.w10launcher.FileExplorerApp.getInstance().getGestureDao().deleteGesture(chooser.gestureName);
                    GestureDataEntity entity = new GestureDataEntity();
                    entity.gestureName = chooser.gestureName;
                    entity.type = "shortcut";
                    // Only the shortcut's package and id are stored, not the ShortcutInfo itself.
                    entity.packageName = shortcut.getPackage();
                    entity.action = shortcut.getId();
                    com.calroro.w10launcher.FileExplorerApp.getInstance().getGestureDao().insertAll(entity);
                    // Finishing is posted to the chooser's UI thread, and this task is handed to
                    // the DispatchRunnable.
                    chooser.runOnUiThread(new DispatchRunnable(this, (byte) 11));
                    break;
                }
            }
        }
    }

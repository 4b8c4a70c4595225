/*
 * Runs one of many small launcher tasks, chosen by the byte kind given at construction, as a
 * single Runnable that callers can post to a handler, hand to an executor or run directly. The
 * constructors store up to five untyped values. run() switches on kind and casts them to the types
 * that branch expects: activities, views, database records, futures or listeners. Kind 17
 * delegates to applyFlyoutBackground, which chooses between a solid accent background, a wallpaper
 * tile and the shared blur-behind effect, using state kept on MainActivity and its BlurController.
 * Several branches finish by posting another small task back to the activity's UI thread. toString
 * is overridden only for kind 0.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.StrictMode;
import android.service.notification.NotificationListenerService;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calroro.w10launcher.DB.AppDatabase_Impl;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import pub.devrel.easypermissions.helper.PermissionHelper;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run() and in toString(). Kinds with no case of their own fall through
     * to the default branch.
     */
    public final byte kind;
    public final Object secondArg;
    public final Object firstArg;

    /**
     * Takes the second value before the first, the reverse of the next constructor, so callers
     * must match this order or the casts in run() will fail.
     */
    public MultiTaskRunnable(Object secondValue, Object firstValue, byte kind) {
        this.kind = kind;
        this.secondArg = secondValue;
        this.firstArg = firstValue;
    }

    /**
     * Stores the first and second values in the order given, leaving host, payload and secondary
     * null.
     */
    public MultiTaskRunnable(byte kind, Object firstValue, Object secondValue, boolean marker) {
        this.kind = kind;
        this.firstArg = firstValue;
        this.secondArg = secondValue;
    }

    /**
     * The activity, the object worked on and a second object (a view or a callback) of the tasks
     * built with the four-argument constructor; null for the others.
     */
    public Object host;
    public Object payload;
    public Object secondary;

    /**
     * Argument order is host, payload, secondary, then kind; host and payload are also the first
     * and second args.
     */
    public MultiTaskRunnable(Object host, Object payload, Object secondary, byte kind) {
        // run() tests host != null in kinds 2 and 10 to tell tasks built here from the two-object
        // tasks of the same kind. The other constructors never assign host, so it stays null for
        // them.
        this.kind = kind;
        this.host = host;
        this.payload = payload;
        this.secondary = secondary;
        this.firstArg = host;
        this.secondArg = payload;
    }

    /**
     * Gives the flyout view in secondArg the background that fits the current settings, with
     * firstArg as the owning MainActivity. There are three outcomes: a solid accent-coloured
     * rounded rectangle when flyouts are opaque; a tile cut from the desktop or wallpaper when
     * flyouts are translucent and a wallpaper blur applies; and otherwise no background of its
     * own, with the view registered for the window-wide blur-behind effect.
     */
    private final void applyFlyoutBackground() {
        MainActivity owner = (MainActivity) this.firstArg;
        BlurController blurApplierRef = owner.blurController;
        WeakHashMap<View, Integer> backgroundIds = owner.blurRequestIds;
        WeakHashMap<View, Integer> targetMargins = owner.pendingTopOffsets;
        View view = (View) this.secondArg;
        // The pending top offset is consumed on every call, before the readiness check, so a stale
        // offset is never applied to a later call. NO_TOP_OFFSET stored in the map means the
        // offset is treated as absent.
        Integer removedOffset = targetMargins.remove(view);
        Integer topOverride = null;
        if (removedOffset != null && !MainActivity.NO_TOP_OFFSET.equals(removedOffset)) {
            topOverride = removedOffset;
        }
        if (!owner.isReady()) return;

        // With a live, video, slideshow or solid-colour wallpaper, hasWallpaper stays false and
        // the wallpaper view and bitmap are not consulted.
        boolean wallpaperIgnored = Preconditions.hasLiveWallpaper(owner) || Preconditions.hasVideoWallpaper(owner) ||
                Preconditions.hasSlideshowWallpaper(owner) || Preconditions.hasSolidColorWallpaper(owner);
        boolean hasWallpaper = false;
        if (!wallpaperIgnored) {
             ImageView imageView = owner.wallpaperView;
             if (imageView != null && imageView.getDrawable() != null) {
                 hasWallpaper = true;
             } else {
                 Bitmap bmp = owner.wallpaperBitmap;
                 if (bmp != null && !bmp.isRecycled()) hasWallpaper = true;
             }
        }
        // Example: translucent flyouts, a wallpaper present and wallpaper blur enabled give false,
        // so the tile path below runs. If wallpaper blur is disabled, or there is no wallpaper,
        // the result is true and the blur-behind path at the end runs instead.
        boolean useBlurBackground = owner.isFlyoutTranslucent() && (!hasWallpaper || !Preconditions.isWallpaperBlurEnabled(owner));
        if (!useBlurBackground) {
            // The view leaves the blur controller before it gets a background of its own.
            blurApplierRef.detach(view);
            if (!owner.isFlyoutTranslucent()) {
                // color_pos defaults to -1 when unset, and that value is passed to getAccentColor
                // unchanged.
                int colorIdx = owner.prefs.getInt("color_pos", -1);
                int color = owner.getAccentColor(colorIdx);
                float radius = owner.getResources().getDimensionPixelSize(R.dimen.desktop_flyout_radius);
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(radius);
                gd.setColor(color);
                // Forgets any blur request id stored for the view before the solid background is
                // set.
                backgroundIds.remove(view);
                view.setBackground(gd);
                return;
            }
            // A view that has not been laid out has no area to sample, so it keeps its current
            // background.
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                return;
            }
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);

            // Undo running translations so the tile matches its resting position
            float totalTx = 0, totalTy = 0;
            // Walks the view and its View ancestors, adding up their translations. Example: the
            // view is translated by 30 and its parent by -10, so totalTy is 20. A screen y of 500
            // then gives a resting tileY of 480.
            View current = view;
            while (current != null) {
                totalTx += current.getTranslationX();
                totalTy += current.getTranslationY();
                current = (current.getParent() instanceof View) ? (View) current.getParent() : null;
            }
            int tileX = (int) (loc[0] - totalTx);
            // A consumed top offset replaces the measured y, while x is always measured.
            int tileY = (topOverride != null ? topOverride : (int) (loc[1] - totalTy));
            int tileW = view.getWidth();
            int tileH = view.getHeight();
            RelativeLayout parentRl = owner.desktopBinding != null ? (RelativeLayout) owner.desktopBinding.root : null;
            Bitmap tileBitmap = null;
            if (parentRl != null && owner.wallpaperView != null && owner.wallpaperView.getDrawable() != null && tileW > 0 && tileH > 0) {
                // Render the desktop behind the tile at reduced size for blurring
                float scale = 20.0f / owner.getResources().getDimensionPixelSize(R.dimen.desktop_flyout_blur_radius);
                // The tile is rendered at scale = 20 / blur radius in pixels. Example: a 40 px
                // radius gives scale 0.5, so a 200x100 tile becomes a 100x50 bitmap. Math.max
                // keeps both sides at least 1 for tiny tiles.
                int scaledW = Math.max(1, Math.round(tileW * scale));
                int scaledH = Math.max(1, Math.round(tileH * scale));
                Bitmap scaledBmp = null;
                try {
                    int[] parentLoc3 = new int[2];
                    parentRl.getLocationOnScreen(parentLoc3);
                    scaledBmp = Bitmap.createBitmap(scaledW, scaledH, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(scaledBmp);
                    canvas.scale(scale, scale);
                    // Shifts drawing so that the tile's screen position lands at the bitmap's
                    // origin, relative to where the desktop root sits on screen.
                    canvas.translate(parentLoc3[0] - tileX, parentLoc3[1] - tileY);
                    // The wallpaper view is drawn first and the icon layer second, so icons appear
                    // over the wallpaper in the captured tile.
                    MainActivity.drawViewOnCanvas(canvas, parentRl, owner.wallpaperView);
                    MainActivity.drawViewOnCanvas(canvas, parentRl, (RelativeLayout) owner.desktopBinding.iconLayer);
                    tileBitmap = scaledBmp;
                } catch (OutOfMemoryError | RuntimeException err) {
                    ErrorLog.log("MainActivity", err);
                    if (scaledBmp != null && !scaledBmp.isRecycled()) scaledBmp.recycle();
                }
            }
            if (tileBitmap != null) {
                 boolean firstTime = view.getBackground() == null;
                 // Each request gets a new id from the activity's counter. The id is stored
                 // against the view and handed to the task along with a weak reference to the
                 // view.
                 int runId = ++owner.blurRequestCounter;
                 backgroundIds.put(view, runId);
                 BlurTileTask blurTask = new BlurTileTask(owner, tileBitmap, new WeakReference<>(view), runId);
                 // If the executor refuses the task, nothing else owns the bitmap, so it is
                 // recycled here.
                 if (!TaskRunner.submit(TaskRunner.executor, blurTask) && !tileBitmap.isRecycled()) {
                     tileBitmap.recycle();
                 }
                 // An existing background stays until the blurred tile arrives
                 if (!firstTime) return;
            } else {
                // No capture was made, so any older request id for the view is dropped. The code
                // then falls through to the wallpaper-bitmap crop.
                backgroundIds.remove(view);
            }
            // Maps the tile's screen rectangle into wallpaper bitmap pixels: x has the offset
            // added and y has it subtracted, then both are divided by the scale. Example: tileX
            // 100, offsetX 50 and scale 2 give bmpX 75. A 300 px wide view gives bmpW 150.
            if (owner.wallpaperBitmap != null && owner.wallpaperScale > 0) {
                int bmpX = (int) ((tileX + owner.wallpaperOffsetX) / owner.wallpaperScale);
                int bmpY = (int) ((tileY - owner.wallpaperOffsetY) / owner.wallpaperScale);
                int bmpW = Math.max(1, (int) (view.getWidth() / owner.wallpaperScale));
                int bmpH = Math.max(1, (int) (view.getHeight() / owner.wallpaperScale));
                Bitmap source = owner.wallpaperBitmap;
                Bitmap blurred;
                if (source != null && !source.isRecycled() && bmpW > 0 && bmpH > 0) {
                    try {
                        // The origin is clamped to 0 after bmpW and bmpH were computed, so a tile
                        // that hangs off the left or top edge keeps its full size but shifts
                        // inward.
                        bmpX = Math.max(0, bmpX);
                        bmpY = Math.max(0, bmpY);
                        int availableW = source.getWidth() - bmpX;
                        int availableH = source.getHeight() - bmpY;
                        if (availableW > 0 && availableH > 0) {
                            // Clips the crop to the bitmap's edge. Example: a source 1000 wide,
                            // with bmpX 900 and bmpW 200, gives cropW 100.
                            int cropW = Math.min(bmpW, availableW);
                            int cropH = Math.min(bmpH, availableH);
                            if (cropW > 0 && cropH > 0) {
                                int pixelCount = cropW * cropH;
                                // Crops above 1920x1080 pixels are taken from a downscaled copy
                                if (pixelCount <= 2073600) {
                                    blurred = Bitmap.createBitmap(source, bmpX, bmpY, cropW, cropH);
                                } else {
                                    // Shrinks the whole source by the factor, so that the crop's
                                    // pixel count falls to about the limit. Example: a 3840x2160
                                    // crop (8294400 pixels) gives factor 0.5, a half-size source
                                    // and a 1920x1080 crop taken at halved coordinates.
                                    float factor = (float) Math.sqrt(2073600.0 / pixelCount);
                                    Bitmap scaled = Bitmap.createScaledBitmap(source,
                                            Math.max(1, (int) (source.getWidth() * factor)),
                                            Math.max(1, (int) (source.getHeight() * factor)), true);
                                    int scaledX = Math.max(0, (int) (bmpX * factor));
                                    int scaledY = Math.max(0, (int) (bmpY * factor));
                                    int scaledCropW = Math.max(1, (int) (cropW * factor));
                                    int scaledCropH = Math.max(1, (int) (cropH * factor));
                                    int finalW = Math.min(scaledCropW, scaled.getWidth() - scaledX);
                                    int finalH = Math.min(scaledCropH, scaled.getHeight() - scaledY);
                                    if (finalW > 0 && finalH > 0) {
                                        blurred = Bitmap.createBitmap(scaled, scaledX, scaledY, finalW, finalH);
                                        // Bitmap.createBitmap can return its source unchanged, so
                                        // the scaled copy is recycled only when it is not the
                                        // result.
                                        if (!scaled.isRecycled() && scaled != blurred) {
                                            scaled.recycle();
                                        }
                                    } else {
                                        scaled.recycle();
                                        blurred = null;
                                    }
                                }
                            } else {
                                blurred = null;
                            }
                        } else {
                            blurred = null;
                        }
                    } catch (OutOfMemoryError e) {
                        Log.e("Util", "OutOfMemoryError in getBlurredTileFromImageView: " + e.getMessage());
                        System.gc();
                        try {
                            // Memory fallback: half the tile size on each side, capped at 256, cut
                            // from the unscaled source at the clamped origin, and used only if it
                            // fits inside the source. Example: bmpW 1000 gives 256, and bmpW 300
                            // gives 150.
                            int fallbackW = Math.min(bmpW / 2, 256);
                            int fallbackH = Math.min(bmpH / 2, 256);
                            if (fallbackW > 0 && fallbackH > 0
                                    && (bmpX + fallbackW <= source.getWidth() && bmpY + fallbackH <= source.getHeight())) {
                                blurred = Bitmap.createBitmap(source, bmpX, bmpY, fallbackW, fallbackH);
                            } else {
                                blurred = null;
                            }
                        } catch (Exception e2) {
                            MathUtils.logError(e2, new StringBuilder("Fallback also failed: "), "Util");
                            blurred = null;
                        }
                    } catch (Exception e) {
                        MathUtils.logError(e, new StringBuilder("Error in getBlurredTileFromImageView: "), "Util");
                        blurred = null;
                    }
                } else {
                    blurred = null;
                }
                // A null crop leaves whatever background the view already had.
                if (blurred != null) {
                    view.setBackground(owner.createTileBackground(blurred));
                }
            }
            return;
        }
        // Blur-behind path: the view's own background is cleared and its request id dropped, so
        // the window blur shows through.
        backgroundIds.remove(view);
        view.setBackground(null);
        // Only a view currently shown joins the blur controller's active set. HashSet.add returns
        // false for a view already present, so repeated calls for the same flyout do not restart
        // the effect.
        if (view.isShown()) {
            HashSet activeViews = blurApplierRef.activeViews;
            MainActivity hostActivity = blurApplierRef.activity;
            // Only the first shown flyout starts the blur-behind effect
            if (!hostActivity.isDestroyed() && Preconditions.isBlurBehindEnabled(hostActivity) && activeViews.add(view) && activeViews.size() == 1) {
                HashMap originalAlphaMap = blurApplierRef.originalAlphas;
                MainActivity sourceActivity = blurApplierRef.host.activity;
                ArrayList sourceViews = blurApplierRef.sourceViews;
                ArrayList overlayViews = blurApplierRef.overlayViews;
                // Sources are rebuilt only when the effect is fully off and no animation is
                // running. If a fade-out is still in progress, the existing state is reused and
                // only the animation is reversed.
                if (blurApplierRef.progress <= 0.0f && blurApplierRef.animator == null) {
                    sourceViews.clear();
                    List<View> home = sourceActivity.getBlurSourceViews();
                    sourceViews.addAll(home);
                    overlayViews.clear();
                    ArrayList asl = new ArrayList();
                    DesktopBinding binding = sourceActivity.desktopBinding;
                    if (binding != null) {
                        asl.add((RelativeLayout) binding.iconLayer);
                    }
                    overlayViews.addAll(asl);
                    originalAlphaMap.clear();
                    // Records each animated view's current alpha so the controller can restore it
                    // afterwards.
                    Iterator it = blurApplierRef.getAnimatedViews().iterator();
                    while (it.hasNext()) {
                        View animatedView = (View) it.next();
                        originalAlphaMap.put(animatedView, Float.valueOf(animatedView.getAlpha()));
                    }
                    blurApplierRef.blurDrawable = null;
                    blurApplierRef.usesWindowBlur = false;
                    // On API 31 and above, with cross-window blur enabled, usesWindowBlur is true
                    // only when there are no source views. Otherwise the wallpaper blur, if
                    // enabled, renders a blurred snapshot of the sources and overlays.
                    if (Build.VERSION.SDK_INT >= 31 && Preconditions.isCrossWindowBlurEnabled(hostActivity) && (!sourceViews.isEmpty() || BlurController.isWindowBlurAvailable(hostActivity))) {
                        blurApplierRef.usesWindowBlur = sourceViews.isEmpty();
                    } else if (Preconditions.isWallpaperBlurEnabled(hostActivity)) {
                        Bitmap blurredBmp = BlurController.renderBlurredSnapshot(hostActivity, sourceViews, overlayViews);
                        if (blurredBmp != null) {
                            blurApplierRef.blurDrawable = new BlurredBitmapDrawable(blurredBmp);
                            // The snapshot starts fully transparent and becomes the window
                            // background, and the previous background is saved first. animateTo
                            // then raises its visibility.
                            blurApplierRef.blurDrawable.setAlpha(0);
                            Window window = hostActivity.getWindow();
                            blurApplierRef.previousBackground = window.getDecorView().getBackground();
                            window.setBackgroundDrawable(blurApplierRef.blurDrawable);
                        }
                    }
                }
                // Runs even when setup was skipped above, so a reused state is animated back
                // towards full strength.
                blurApplierRef.animateTo(1.0f);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind picks one branch, and the two args are cast to what that branch expects. A
        // mismatched pair fails with ClassCastException only when run.
        // Kind 1 was a copy of AppCompat's ActionMenuPresenter overflow-open runnable, kind 8 of
        // Glide's EngineJob resource-ready callback and kind 11 of Glide's executor thread-factory
        // runnable, which read those libraries' private state; the libraries run their own, so they
        // are not kept here.
        switch (this.kind) {
            case 0:
                // Reports the outcome of a completed future holding a billing override value to
                // the callback in firstArg. A failure the future exposes directly is reported
                // without calling get().
                BillingOverrideCallback overrideCallback = (BillingOverrideCallback) this.firstArg;
                Future future = (CompletionFuture) this.secondArg;
                if (future instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture) future).tryGetFailure();
                    if (failure != null) {
                        overrideCallback.onFailure(failure);
                        return;
                    }
                }
                // Records whether an interrupt was swallowed while waiting, so the thread's
                // interrupt flag can be set again once get() returns or throws.
                int interrupted = 0;
                Object result;
                try {
                    if (!future.isDone()) {
                        // The future must already be done. Otherwise this exception goes to the
                        // Throwable catch below and is passed to onFailure.
                        throw new IllegalStateException(TextFormat.lenientFormat("Future was expected to be done: %s", future));
                    }
                    // Wait without giving up on interrupts, restoring the interrupt flag afterwards
                    while (true) {
                        try {
                            result = future.get();
                        } catch (InterruptedException ignored) {
                            interrupted = 1;
                            continue;
                        } catch (Throwable th) {
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                        if (interrupted != 0) {
                            Thread.currentThread().interrupt();
                        }
                        break;
                    }
                } catch (ExecutionException e) {
                    overrideCallback.onFailure(e.getCause());
                    return;
                } catch (Throwable th2) {
                    overrideCallback.onFailure(th2);
                    return;
                }
                Integer overrideValue = (Integer) result;
                int intValue = overrideValue;
                BillingLogger billingLogger = (BillingLogger) overrideCallback.logger;
                // Only a positive override produces a response, which is logged and passed to the
                // result consumer. Example: 3 builds a response with code 3, while 0 or a negative
                // value runs the fallback runnable instead.
                if (intValue > 0) {
                    byte responseSource = overrideCallback.source;
                    BillingResponse response = BillingResponses.create(overrideValue, "Billing override value was set by a license tester.");
                    billingLogger.logEvent(93, responseSource, response);
                    ((ResultConsumer) overrideCallback.resultConsumer).accept(response);
                    return;
                }
                ((Runnable) overrideCallback.fallback).run();
                return;
            case 2:
                // Built with a host, it is the hide step of an app's menu (ActionClickListener kind
                // 9): the app joins the hidden apps table and the desktop's Hidden Apps folder
                // (MultiPurposeHolder kind 7), then leaves the lists (TaskRunnable5 kind 21).
                if (this.host != null) {
                    ShortcutEntity app = (ShortcutEntity) this.payload;
                    HiddenAppEntity row = new HiddenAppEntity();
                    row.name = app.label;
                    row.packageName = app.pkg;
                    row.isCurrentUser = app.isCurrentUser;
                    // The hidden-app row is written before the folder entry is built, and both
                    // happen on the calling thread.
                    FileExplorerApp.getDatabase().getHiddenAppDao().insertAll(row);
                    AppDetail hidden = (AppDetail) this.secondary;
                    ViewItem folderItem = new ViewItem(hidden.userId, hidden.label, hidden.rename, "AppIcon", hidden.pkg, hidden.activityInfoName, true, hidden.isLocked, 0, hidden.isCurrentUser, 0);
                    // The load task runs synchronously here rather than being posted, so the
                    // folder update finishes before the UI step is queued.
                    new LoadAppListTask((MainActivity) this.host, new MultiPurposeHolder(folderItem, new HiddenAppsLoader((MainActivity) this.host), (byte) 7), (byte) 1).run();
                    ((MainActivity) this.host).runOnUiThread(new TaskRunnable5(this, (byte) 21));
                    return;
                }
                ((Application) this.secondArg).unregisterActivityLifecycleCallbacks((ActivityTracker) this.firstArg);
                return;
            case 3:
                ((ImageView) this.secondArg).setImageDrawable(((DrawableProvider) this.firstArg).createDrawable());
                return;
            case 4:
                IconLoadRequest request = (IconLoadRequest) this.firstArg;
                String tag = (String) request.tag;
                ImageView target = (ImageView) request.target;
                // The ImageView may have been reused for another item since the request was made,
                // so a result is applied only while the view's tag still equals the request's tag.
                // Stale results are dropped.
                if (target != null && tag.equals(target.getTag())) {
                    Drawable drawable = (Drawable) this.secondArg;
                    if (drawable != null) {
                        target.setImageDrawable(drawable);
                        return;
                    }
                    // No drawable was found, so the request's onMissing callback runs instead, if
                    // there is one.
                    Runnable runnable = (Runnable) request.onMissing;
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                try {
                    ((WorkDispatcher) this.firstArg).queue.put((WorkItem) this.secondArg);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 6:
                ImageLoadJob job = (ImageLoadJob) this.firstArg;
                Drawable placeholder = job.placeholder;
                ImageView imageView = job.target;
                ImageBinding binding = (ImageBinding) ImageBindings.bindings.get(imageView);
                // The loaded drawable is applied only if this view's binding still exists, holds
                // the same placeholder and has the same key as the job.
                if (binding == null || binding.placeholder != placeholder || !job.key.equals(binding.key)) {
                    return;
                }
                Drawable shown = imageView.getDrawable();
                // A drawable that something else put on the view since the binding was made, being
                // neither the placeholder nor this binding's current drawable, is left in place.
                if (shown != placeholder && shown != binding.current) {
                    return;
                }
                Drawable loaded = (Drawable) this.secondArg;
                if (loaded == null || loaded == placeholder) {
                    return;
                }
                // Records the new drawable as the binding's current one, so a later load for the
                // same key can replace it.
                binding.current = loaded;
                imageView.setImageDrawable(loaded);
                return;
            case 7:
                ((AdListener) this.secondArg).onError((Ad) this.firstArg, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
                return;
            case 9:
                // Handles the first draw: the main-thread check runs first, then the tracker is
                // marked, the listener's state is set to drawn, the listener in secondArg is
                // removed from the view tree observer and the pending callbacks are cleared.
                AppStartTracker tracker = AppStartTracker.getInstance();
                ThreadChecks.ensureMainThread();
                tracker.firstDrawDone.set(true);
                ((FirstDrawListener) this.firstArg).state.drawn = true;
                ((FirstDrawListener) this.firstArg).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.secondArg);
                ((FirstDrawListener) this.firstArg).state.callbacks.clear();
                return;
            case 10:
                if (this.host != null) {
                    // Add to desktop of a contact (ActionRunnable2 kind 13, with the contact's
                    // tiles on the current page): it goes on that page unless it is there already.
                    MainActivity contactHome = (MainActivity) this.host;
                    Attributes contact = (Attributes) this.secondary;
                    if (((List) this.payload).isEmpty()) {
                        // Only when no matching tile was found is the contact added to the page
                        // currently shown.
                        contactHome.addDesktopItem(new ViewItem(contact.name, "ContactIcon", "contacts_icon", contact.pkg, contactHome.viewPager.getCurrentItem()), null);
                    }
                    return;
                }
                // Rename path: firstArg holds the item and activity, and secondArg is the text
                // field holding the new name.
                NavigationHost host = FileExplorerApp.getInstance().getNavigationHost();
                EditText editText = (EditText) this.secondArg;
                String newName = editText.getText().toString();
                NetResponse renameRequest = (NetResponse) this.firstArg;
                ViewItem viewItem = (ViewItem) renameRequest.payload;
                MainActivity renameActivity = (MainActivity) renameRequest.owner;
                int page = renameActivity.viewPager.getCurrentItem();
                // Looks up desktop items on the current page that already use the new name, as a
                // blocking database call on this thread.
                List<DesktopItemEntity> sameName = (List) ((BaseDatabase) host.first).performBlocking(true, false, new ContactPhotoUpdate(newName, page, (byte) 6));
                // Another item on this page already uses the new name
                for (DesktopItemEntity app : sameName) {
                    if (!Objects.equals(app.pkg, viewItem.pkg) || !Objects.equals(app.label, viewItem.label)) {
                        renameActivity.runOnUiThread(new RenameUiTask(this, (byte) 0));
                        return;
                    }
                }
                // Finds the item's own row by label, package, parent folder and current page. Only
                // the first match is renamed, and no match means nothing is saved or posted.
                List list = (List) ((BaseDatabase) FileExplorerApp.getInstance().getNavigationHost().first).performBlocking(true, false, new FolderLookupQuery(viewItem.label, viewItem.pkg, viewItem.parentFolder, renameActivity.viewPager.getCurrentItem(), (byte) 1));
                if (!list.isEmpty()) {
                    DesktopItemEntity mAppItem = (DesktopItemEntity) list.get(0);
                    // The text is read again from the field, and the row is saved through the
                    // repository. A failed update is logged, but RenameUiTask kind 1 is still
                    // posted.
                    mAppItem.rename = editText.getText().toString();
                    try {
                        FileExplorerApp.getInstance().getViewItemRepository().updateEntity(mAppItem);
                    } catch (Exception e) {
                        ErrorLog.log("FolderRenameDialog", e);
                    }
                    renameActivity.runOnUiThread(new RenameUiTask(this, (byte) 1));
                    return;
                }
                return;
            case 12:
                View view = (LinearLayout) this.secondArg;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Sets the width to 70 density-independent pixels, truncated to an int. Example:
                // density 2.75 gives 192.
                layoutParams.width = (int) (((LauncherSettingsActivity) this.firstArg).getResources().getDisplayMetrics().density * 70.0f);
                view.setLayoutParams(layoutParams);
                return;
            case 13:
                // Installs a finished app load into the activity reached through a chain of result
                // objects. The NavigationHost's first, second and third fields feed all apps,
                // pinned and recent; the LinkedValue's value feeds system items; LoadResult.items
                // feeds shortcuts; secondArg feeds widgets; and fourth leads to the activity.
                MainActivity owner = (MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity;
                // allApps gets a new list, while the other lists are cleared and refilled in
                // place, so any adapter holding those list objects sees the new contents.
                owner.allApps = new ArrayList((List) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).first);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).pinnedItems.clear();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).pinnedItems.addAll((List) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).second);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).recentApps.clear();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).recentApps.addAll((List) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).third);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).systemItems.clear();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).systemItems.addAll((ArrayList) ((LinkedValue) ((LoadResult) this.firstArg).previous).value);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).shortcutItems.clear();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).shortcutItems.addAll((ArrayList) ((LoadResult) this.firstArg).items);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).widgetItems.clear();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).widgetItems.addAll((ArrayList) this.secondArg);
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).refreshDesktop();
                ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).reloadApps((Runnable) null);
                // Each adapter may not exist yet, so each is refreshed only when present.
                StartMenuSectionAdapter appsAdapter = ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).appsAdapter;
                if (appsAdapter != null) {
                    appsAdapter.notifyChanged();
                }
                MultiTypeAdapter2 recentAdapter = ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).recentAppsAdapter;
                if (recentAdapter != null) {
                    recentAdapter.refresh();
                }
                MultiTypeAdapter2 pinnedAdapter = ((MainActivity) ((ActivityRef) ((TaskRunnable5) ((NavigationHost) ((LinkedValue) ((LoadResult) this.firstArg).previous).next).fourth).target).activity).pinnedAdapter;
                if (pinnedAdapter != null) {
                    pinnedAdapter.refresh();
                    return;
                }
                return;
            case 14:
                try {
                    // Runs the DAO batch action for the single record in secondArg as a blocking
                    // database call. A failure is logged, and the UI task kind 24 is posted either
                    // way.
                    RecentAppDao recordDao = FileExplorerApp.getInstance().getRecordDao();
                    RecentAppEntity[] records = {(RecentAppEntity) this.secondArg};
                    ((BaseDatabase) recordDao.database).performBlocking(false, true, new DaoBatchAction(recordDao, records, (byte) 14));
                } catch (Exception e) {
                    ErrorLog.log("MainActivity", e);
                }
                ((ItemMenuHandler) ((RemoveItemAction) this.firstArg).handler).activity.runOnUiThread(new TaskRunnable5(this, (byte) 24));
                return;
            case 15:
                ((DesktopItemHandler) this.secondArg).handleItem((ViewItem) this.firstArg);
                return;
            case 16:
                // Replaces the activity's recent apps with the list in secondArg, in place, and
                // then refreshes the recent-apps adapter if it exists.
                MainActivity recentOwner = ((RecentItemsLoader) this.firstArg).activity;
                recentOwner.recentApps.clear();
                recentOwner.recentApps.addAll((List) this.secondArg);
                MultiTypeAdapter2 recentItemsAdapter = recentOwner.recentAppsAdapter;
                if (recentItemsAdapter != null) {
                    recentItemsAdapter.refresh();
                    return;
                }
                return;
            case 17:
                applyFlyoutBackground();
                return;
            case 18:
                UninstallHandler uninstallHandler = (UninstallHandler) ((CallbackHolder) this.firstArg).target;
                MainActivity uninstallActivity = uninstallHandler.activity;
                AppDetail appDetail = (AppDetail) this.secondArg;
                // Queues two background jobs in order: the uninstall for the app in secondArg,
                // then MainActivityTask kind 13.
                uninstallActivity.runInBackground(new AppUninstallTask(uninstallActivity, appDetail, (byte) 1));
                MainActivity taskActivity = uninstallHandler.activity;
                taskActivity.runInBackground(new MainActivityTask(taskActivity, (byte) 13));
                return;
            case 19:
                BadgeUpdate badgeUpdate = (BadgeUpdate) this.firstArg;
                // Checks every home screen for a tile matching the app's package and shortcut
                // flag. Each matching tile's badge count goes up by one per run and takes the
                // DEFAULT badge colour, or -65536 when no DEFAULT entry exists.
                ArrayList<HomeScreenView> tiles = ((MainActivity) badgeUpdate.activity).getHomeScreenViews();
                Iterator<HomeScreenView> screens = tiles.iterator();
                while (screens.hasNext()) {
                    HomeScreenView homeScreen = screens.next();
                    NavigationItem badgeApp = (NavigationItem) this.secondArg;
                    String badgePkg = badgeApp.pkg;
                    boolean badgeIsShortcut = badgeApp.isShortcut;
                    BadgeColors badgeColors = (BadgeColors) badgeUpdate.badgeColors;
                    ColorEntry colorEntry = (ColorEntry) badgeColors.colors.get(BadgeType.DEFAULT);
                    int colorPosition = colorEntry != null ? colorEntry.color : -65536;
                    TileItem mItem = homeScreen.findItem(badgePkg, badgeIsShortcut);
                    if (mItem != null) {
                        mItem.badgeCount++;
                        mItem.badgeColor = colorPosition;
                        homeScreen.refreshView(mItem);
                    }
                }
                return;
            case 20:
                MainActivity contactActivity = (MainActivity) ((CallbackHolder) this.firstArg).target;
                // The contact dialog is built only while the activity is ready and is neither
                // finishing nor destroyed.
                if (contactActivity.isReady() && !contactActivity.isFinishing() && !contactActivity.isDestroyed()) {
                    Attributes mContact = (Attributes) this.secondArg;
                    ThemedContext dialogContext = new ThemedContext(contactActivity, R.style.AlertDialogCustom);
                    View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_contact_actions, null, false);
                    DialogBuilder builder = new DialogBuilder(dialogContext, 0);
                    builder.params.view = dialogView;
                    AppAlertDialog alertDialog = builder.create();
                    int avatarColor = contactActivity.getColor(R.color.sea_green);
                    TextView avatarView = (TextView) dialogView.findViewById(R.id.tv_contact_avatar);
                    GradientDrawable avatarBg = new GradientDrawable();
                    avatarBg.setShape(GradientDrawable.OVAL);
                    avatarBg.setColor(androidx.core.graphics.ColorUtils.setAlphaComponent(avatarColor, 46));
                    avatarView.setBackground(avatarBg);
                    avatarView.setTextColor(avatarColor);
                    // The avatar shows the name's first code point in upper case if it is a
                    // letter, and "#" otherwise. Example: "émile" shows "É" and "+44 20" shows
                    // "#".
                    int firstCp = mContact.name.codePointAt(0);
                    avatarView.setText(Character.isLetter(firstCp) ? new String(Character.toChars(firstCp)).toUpperCase(Locale.getDefault()) : "#");
                    ((TextView) dialogView.findViewById(R.id.tv_contact_name)).setText(mContact.name);
                    TextView numberView = (TextView) dialogView.findViewById(R.id.tv_contact_number);
                    // The pkg field holds the number here. When it equals the name, the number row
                    // is hidden so the same text is not shown twice.
                    if (mContact.name.equals(mContact.pkg)) {
                        numberView.setVisibility(View.GONE);
                    } else {
                        numberView.setText(mContact.pkg);
                    }
                    // Dial and shortcut each use a ContactActionListener with the same dialog and
                    // contact, told apart by the kinds 0 and 1.
                    dialogView.findViewById(R.id.btn_contact_dial).setOnClickListener(new ContactActionListener(contactActivity, alertDialog, mContact, (byte) 0));
                    dialogView.findViewById(R.id.btn_contact_shortcut).setOnClickListener(new ContactActionListener(contactActivity, alertDialog, mContact, (byte) 1));
                    dialogView.findViewById(R.id.ib_contact_close).setOnClickListener(new DismissClickListener(alertDialog, (byte) 7));
                    alertDialog.setOnDismissListener(new DismissListener(contactActivity, (byte) 3));
                    try {
                        // A failure to show the dialog is logged rather than thrown.
                        alertDialog.show();
                        return;
                    } catch (Exception e) {
                        ErrorLog.log("MainActivity", e);
                        return;
                    }
                }
                return;
            case 21:
                ResultHandler resultHandler = (ResultHandler) this.firstArg;
                MainActivity resultActivity = resultHandler.activity;
                if (resultActivity.isReady()) {
                    // A null result string means the operation failed, so a toast is shown and
                    // nothing is refreshed.
                    if (((String) this.secondArg) == null) {
                        ToastUtils.makeText(resultActivity.appContext, R.string.something_went_wrong, 1).show();
                        return;
                    }
                    Runnable onSuccess = (Runnable) resultHandler.onSuccess;
                    // onSuccess, when set, replaces the desktop redraw rather than adding to it.
                    if (onSuccess != null) {
                        onSuccess.run();
                        return;
                    } else {
                        resultActivity.refreshDesktop();
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                Bitmap bitmap = (Bitmap) this.secondArg;
                // A null bitmap leaves the current wallpaper unchanged.
                if (bitmap != null) {
                    MainActivity wallpaperActivity = (MainActivity) ((WallpaperResult) this.firstArg).activity;
                    wallpaperActivity.applyWallpaper(bitmap);
                    return;
                }
                return;
            case 23:
                VolumeChangeHandler volumeHandler = (VolumeChangeHandler) this.firstArg;
                MainActivity volumeActivity = volumeHandler.activity;
                try {
                    NotificationManager notificationManager = (NotificationManager) volumeActivity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    if (notificationManager == null) {
                        return;
                    }
                    // The volume is set from the seek bar only when notification policy access is
                    // granted. Without it, UiTask kind 16 is posted to the UI thread, and any
                    // exception shows a toast.
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        ((android.media.AudioManager) volumeActivity.getSystemService(android.content.Context.AUDIO_SERVICE)).setStreamVolume(3, ((SeekBar) this.secondArg).getProgress(), 0);
                        return;
                    }
                    volumeActivity.runOnUiThread(new UiTask(this, (byte) 16));
                    return;
                } catch (Exception e) {
                    LauncherUtil.showToast(volumeActivity.appContext, volumeActivity.getString(R.string.mobile_doesnt_allow));
                    return;
                }
            case 24:
                // Requests the permissions in secondArg again, but only while the activity is
                // ready and at least one of them is missing. Any exception is logged.
                MainActivity permissionActivity = (MainActivity) this.firstArg;
                String[] permissions = (String[]) this.secondArg;
                if (permissionActivity.isReady()) {
                    try {
                        if (!PermissionUtils.hasPermissions(permissionActivity.appContext, permissions)) {
                            PermissionHelper dialogPermission = PermissionHelper.newInstance(permissionActivity);
                            String rationale = permissionActivity.getString(R.string.notification_permission_rationale);
                            String positiveButtonText = permissionActivity.getString(R.string.allow);
                            String negativeButtonText = permissionActivity.getString(R.string.deny);
                            // Any rationale or button text that comes back null is replaced by the
                            // helper's default string.
                            if (rationale == null) {
                                rationale = dialogPermission.getContext().getString(R.string.rationale_ask);
                            }
                            String positiveButtonText2 = positiveButtonText == null ? dialogPermission.getContext().getString(android.R.string.ok) : positiveButtonText;
                            String negativeButtonText2 = negativeButtonText == null ? dialogPermission.getContext().getString(android.R.string.cancel) : negativeButtonText;
                            String[] perms = permissions.clone();
                            if (!PermissionUtils.hasPermissions(dialogPermission.getContext(), perms.clone())) {
                                String[] perms2 = perms.clone();
                                int permCount = perms2.length;
                                int index = 0;
                                // If any permission wants a rationale, the rationale dialog is
                                // shown for the whole set. Only when none does are the permissions
                                // requested directly, both with request code 63.
                                while (true) {
                                    if (index >= permCount) {
                                        dialogPermission.directRequestPermissions(63, perms2);
                                        break;
                                    } else if (!dialogPermission.shouldShowRequestPermissionRationale(perms2[index])) {
                                        index++;
                                    } else {
                                        dialogPermission.showRequestPermissionRationale(rationale, positiveButtonText2, negativeButtonText2, R.style.AlertDialogCustom, 63, perms2);
                                        break;
                                    }
                                }
                            } else {
                                // Already granted: report every permission as granted
                                Object permissionHost = dialogPermission.getHost();
                                String[] perms3 = perms.clone();
                                int[] results = new int[perms3.length];
                                // Fills the results with 0, which is
                                // PackageManager.PERMISSION_GRANTED, one per permission, before
                                // the grant is reported to the host.
                                for (int resultIndex = 0; resultIndex < perms3.length; resultIndex++) {
                                    results[resultIndex] = 0;
                                }
                                PermissionUtils.notifyAlreadyGranted(63, perms3, results, permissionHost);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("MainActivity", "Failed to request permissions on retry", e);
                        return;
                    }
                } else {
                    return;
                }
            case 25:
                PinnedItemsUpdate pinnedUpdate = (PinnedItemsUpdate) this.firstArg;
                MainActivity pinnedActivity = pinnedUpdate.activity;
                // The pinned list is refilled in place before the adapter refresh.
                pinnedActivity.pinnedItems.clear();
                pinnedActivity.pinnedItems.addAll((List) this.secondArg);
                MultiTypeAdapter2 pinnedItemsAdapter = pinnedActivity.pinnedAdapter;
                if (pinnedItemsAdapter != null) {
                    pinnedItemsAdapter.refresh();
                }
                // Scrolls only when asked and when the list view exists. Example: with 5 pinned
                // items it scrolls to position 4.
                if (pinnedUpdate.scrollToEnd && pinnedActivity.pinnedList != null) {
                    List pinned = pinnedActivity.pinnedItems;
                    if (pinned != null && !pinned.isEmpty()) {
                        pinnedActivity.pinnedList.scrollToPosition(pinnedActivity.pinnedItems.size() - 1);
                    }
                }
                return;
            case 26:
                MainActivity clearActivity = (MainActivity) ((NotificationClearTask) this.firstArg).activity;
                // Walks the notifications backwards, so removing an entry does not shift entries
                // that are still to be checked.
                for (int notificationIndex = clearActivity.notifications.size() - 1; notificationIndex >= 0; notificationIndex--) {
                    // Matches on the package of the first item in secondArg only.
                    if (((Notification) clearActivity.notifications.get(notificationIndex)).pack.equals(((NavigationItem) ((List) this.secondArg).get(0)).pkg)) {
                        NotificationListenerService listenerService = NotificationService.instance;
                        if (listenerService != null) {
                            String notificationKey = ((Notification) clearActivity.notifications.get(notificationIndex)).key;
                            try {
                                // Cancellation goes through the listener service only while it is
                                // running, and its failures are logged. The entry is removed from
                                // the local list either way.
                                listenerService.cancelNotification(notificationKey);
                            } catch (Exception e) {
                                ErrorLog.log("NotificationService", e);
                            }
                        }
                        clearActivity.notifications.remove(notificationIndex);
                    }
                }
                // Both notification views are refreshed once, after all removals.
                clearActivity.refreshNotifications();
                clearActivity.refreshNotificationPanel(null);
                return;
            case 27:
                ((ResultRelay) this.firstArg).listener.onResults((ArrayList) this.secondArg);
                return;
            case 28:
                ((ResultRelay) this.firstArg).listener.onResults((ArrayList) this.secondArg);
                return;
            default:
                // Every kind without a case above lands here: it replaces the recent apps of the
                // activity held by the CallbackHolder in firstArg, in place, and refreshes the
                // recent-apps adapter if it exists.
                MainActivity defaultActivity = (MainActivity) ((CallbackHolder) this.firstArg).target;
                defaultActivity.recentApps.clear();
                defaultActivity.recentApps.addAll((List) this.secondArg);
                MultiTypeAdapter2 recentListAdapter = defaultActivity.recentAppsAdapter;
                if (recentListAdapter != null) {
                    recentListAdapter.refresh();
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, naming this class with the callback as its value.
        // All other kinds use Object's default.
        switch (this.kind) {
            case 0: {
                ToStringBuilder helper = new ToStringBuilder(MultiTaskRunnable.class.getSimpleName());
                BillingOverrideCallback callback = (BillingOverrideCallback) this.firstArg;
                // Append the callback as the next value of the builder's chain
                LinkedValue holder = new LinkedValue((byte) 18);
                ((LinkedValue) helper.tail).next = holder;
                // The new link becomes the builder's tail, so the next value would be appended
                // after it.
                helper.tail = holder;
                holder.value = callback;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }
}

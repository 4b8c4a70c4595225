/*
 * Builds its view tree once in the constructor, with the panel invisible; setItems then fills and
 * sizes the grid, and animateOpenFrom grows the panel from the icon's bounds. Item taps, scrim
 * taps and Back all lead to animateClose, which shrinks the panel, fades the scrim and ends in
 * dismiss, which clears the page's references to this overlay and posts its removal. The closing
 * and closed flags make closing a one-way, one-time step. Icons that are not ready are loaded on
 * one background thread shared by every folder and handed back to the UI thread.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A folder opened over the desktop: a dimmed full-screen scrim with a panel (window) in the
 * middle that shows the folder's name and its items in a grid. The panel grows out of the
 * folder's icon (animateOpenFrom) and shrinks back into it when closed (animateClose); a tap on
 * the scrim or Back closes it. Tapping an item opens it through the launcher and closes the
 * folder.
 * <p>
 * blurTarget is the panel's backdrop image, where the blurred wallpaper is drawn. While the panel
 * waits for its first layout, pendingOpen is false and the open runs later through
 * pendingCallback; dismissRunnable runs that deferred open, or dismisses the folder when there is
 * nothing left to open.
 */
public class FolderOverlayView extends FrameLayout {

    /**
     * Durations in milliseconds. The scrim fade (680) outlasts the panel shrink (480), so the
     * panel is gone before the fade's end action dismisses the overlay.
     */
    public static final long OPEN_DURATION = 420L;
    public static final long CLOSE_PANEL_DURATION = 480L;
    public static final long CLOSE_SCRIM_DURATION = 680L;

    /**
     * Static, so icon loads of all folders run one at a time, in the order they are submitted.
     */
    private static final ExecutorService ICON_LOADER = Executors.newSingleThreadExecutor();

    public final HomeScreenView home;
    public final View desktop;
    public final Activity activity;
    public final String title;

    /**
     * The scrim starts at alpha 0 in the constructor; only animateAlpha changes it afterwards.
     */
    public final ColorDrawable scrim = new ColorDrawable(0x99000000);
    public final FrameLayout window;
    public final ImageView blurTarget;
    public final TextView titleView;
    public final LinearLayout grid;
    public final float density;
    public final ArrayList<TileItem> items = new ArrayList<>();

    /**
     * Scrim alpha that the close fade in animateClose starts from; it fades down to 0.
     */
    public int backgroundAlpha;
    public boolean pendingOpen;
    public Runnable pendingCallback;
    /**
     * closing blocks new opens and item taps; closed and closedAt record that, and when (uptime
     * ms), the folder was closed.
     */
    public boolean closing;
    public boolean closed;
    public long closedAt;
    /**
     * A copy of the bounds passed to animateOpenFrom, so the close shrinks into the same rectangle
     * even if the caller reuses its Rect.
     */
    public Rect anchor;
    public ValueAnimator alphaAnimator;

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The callback is cleared before it runs, so each deferred open runs at most once.
            Runnable callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.run();
            } else {
                dismiss();
            }
        }
    };

    public FolderOverlayView(HomeScreenView home, View desktop, Activity activity, String title) {
        super(activity);
        this.home = home;
        this.desktop = desktop;
        this.activity = activity;
        this.title = title;
        density = activity.getResources().getDisplayMetrics().density;
        // Clickable, so the scrim consumes touches and the desktop under it gets none. Focusable
        // in touch mode, so requestFocus in animateOpenFrom succeeds and dispatchKeyEvent receives
        // Back.
        setClickable(true);
        setFocusableInTouchMode(true);
        scrim.setAlpha(0);
        setBackground(scrim);

        window = new FrameLayout(activity);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xE62B2B2B);
        panel.setCornerRadius(dp(8));
        window.setBackground(panel);
        // Clipping to the outline keeps blurTarget and the content inside the panel's rounded
        // corners.
        window.setClipToOutline(true);
        // A clickable panel consumes its own touches, so taps inside it do not reach the overlay's
        // onTouchEvent and do not close the folder.
        window.setClickable(true);
        window.setElevation(dp(12));

        blurTarget = new ImageView(activity);
        blurTarget.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first so it draws beneath the title and grid; -1 is MATCH_PARENT.
        window.addView(blurTarget, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        content.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(dp(4), 0, dp(4), dp(8));
        content.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        grid = new LinearLayout(activity);
        grid.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        // The grid wraps its height inside a ScrollView, so when setItems caps the panel's height,
        // the rows scroll instead of being cut off.
        scroll.addView(grid, new FrameLayout.LayoutParams(-1, -2));
        content.addView(scroll, new LinearLayout.LayoutParams(-1, -2));
        window.addView(content, new FrameLayout.LayoutParams(-1, -2));

        // Wrap-content and centred for now; setItems replaces the width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        addView(window, params);
        // Hidden until the open animation starts.
        window.setAlpha(0.0F);
    }

    /**
     * Screen bounds of the folder icon named title on a page, or null when the page shows no such
     * folder. The folder opens out of these bounds.
     */
    public static Rect folderBounds(HomeScreenView page, String title) {
        if (page == null || title == null) {
            return null;
        }
        for (int i = 0; i < page.items.size(); i++) {
            TileItem item = page.items.get(i);
            // The first folder with this title whose cell lies inside the page's grid wins; a
            // folder whose cell is outside the grid yields no bounds.
            if (item.isFolder() && title.equals(item.title) && page.grid.isInside(item.cell)) {
                Rect bounds = new Rect();
                // toRect gives page-relative bounds; adding the page's screen position puts them
                // in screen coordinates, the same frame animateOpenFrom gets from
                // getLocationOnScreen.
                page.grid.toRect(item.cell, bounds);
                int[] location = new int[2];
                page.getLocationOnScreen(location);
                bounds.offset(location[0], location[1]);
                return bounds;
            }
        }
        return null;
    }

    public final int dp(float value) {
        // Rounded, not truncated: at density 2.75, dp(8) is 22.
        return Math.round(value * density);
    }

    /**
     * Shows the folder's items, at most four to a row. The panel can open once they are laid out.
     */
    public void setItems(List items) {
        this.items.clear();
        for (int i = 0; i < items.size(); i++) {
            // Each element is cast, so a list holding anything other than TileItem throws
            // ClassCastException here.
            this.items.add((TileItem) items.get(i));
        }
        grid.removeAllViews();
        int count = this.items.size();
        // The grid is kept near square, with 1 to 4 columns: 5 items give ceil(2.24) = 3 columns,
        // 20 items give 4 columns, and 0 items give 1 column.
        int columns = Math.max(1, Math.min(4, (int) Math.ceil(Math.sqrt(count))));
        int cellWidth = dp(GridConfig.CELL_WIDTH_DP);
        int cellHeight = dp(GridConfig.CELL_HEIGHT_DP);
        int iconSize = dp(GridConfig.ICON_SIZE_DP);
        GridConfig homeGrid = home != null ? home.grid : null;
        // The page's own cell size is used only when both sides are positive; an unmeasured page
        // falls back to the GridConfig dp sizes.
        if (homeGrid != null && homeGrid.cellWidth > 0 && homeGrid.cellHeight > 0) {
            cellWidth = homeGrid.cellWidth;
            cellHeight = homeGrid.cellHeight;
            iconSize = homeGrid.iconSize;
        }
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // i = 0 always starts a row, so row is never null when the item is added.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                grid.addView(row, new LinearLayout.LayoutParams(-2, -2));
            }
            row.addView(createItemView(this.items.get(i), iconSize), new LinearLayout.LayoutParams(cellWidth, cellHeight));
        }
        // The panel never gets wider or taller than most of the screen; the grid scrolls instead.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - dp(32);
        int maxHeight = Math.round(getResources().getDisplayMetrics().heightPixels * 0.7F);
        // Cells plus 24dp of padding, capped at screen width minus 32dp. For example, at density 3
        // on a 1080px screen, 3 columns of 200px give min(984, 672) = 672.
        int width = Math.min(maxWidth, columns * cellWidth + dp(24));
        // Ceiling division: 5 items in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / Math.max(1, columns);
        // The title's height is estimated as 1.4 times its text size, plus its 8dp bottom padding.
        int height = Math.min(maxHeight, rows * cellHeight + dp(24) + Math.round(titleView.getTextSize() * 1.4F) + dp(8));
        ViewGroup.LayoutParams params = window.getLayoutParams();
        params.width = width;
        params.height = height;
        window.setLayoutParams(params);
        // An empty folder leaves pendingOpen false, so there is nothing waiting to open.
        pendingOpen = count > 0;
    }

    public View createItemView(TileItem item, int iconSize) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, dp(6), 0, dp(4));
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView label = new TextView(getContext());
        label.setText(item.displayTitle());
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setPadding(dp(2), dp(4), dp(2), 0);
        view.addView(label, new LinearLayout.LayoutParams(-1, -2));
        view.setContentDescription(item.displayTitle());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(item);
            }
        });
        // A ready icon is shown at once; otherwise the icon stays empty until loadIcon posts a
        // drawable.
        if (item.isIconReady()) {
            icon.setImageBitmap(item.icon);
        } else {
            loadIcon(item, icon);
        }
        return view;
    }

    /**
     * Loads an item's icon off the UI thread: the app's icon for apps, else the drawable named
     * by the item's fallback icon.
     */
    public void loadIcon(TileItem item, ImageView target) {
        // The worker keeps only the application context, and results go back through a main-looper
        // Handler, because views may be touched only on the UI thread.
        Context context = getContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        ICON_LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = null;
                try {
                    // Only app items with a package ask the PackageManager. A missing package
                    // throws NameNotFoundException and falls through to the fallback drawable.
                    if (item.packageName != null && !item.packageName.isEmpty() && item.type == TileItem.TYPE_APP) {
                        drawable = context.getPackageManager().getApplicationIcon(item.packageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    drawable = null;
                }
                if (drawable == null && item.fallbackIcon != null) {
                    // getIdentifier returns 0 when no drawable has that name, so such a name
                    // leaves the icon empty.
                    int id = context.getResources().getIdentifier(item.fallbackIcon, "drawable", context.getPackageName());
                    if (id != 0) {
                        drawable = context.getDrawable(id);
                    }
                }
                Drawable result = drawable;
                // When neither source gives a drawable, nothing is posted and the ImageView stays
                // blank.
                if (result != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageDrawable(result);
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens an item the way the desktop does, then closes the folder. Outside the launcher an
     * unlocked app is started directly.
     */
    public void openItem(TileItem item) {
        // Ignores taps that arrive during the close animation, so one item cannot be opened twice.
        if (closing) {
            return;
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openApp(new Attributes(item.iconKey, item.title, TileItem.typeName(item.type),
                    item.packageName, item.activityName, item.hidden, item.locked, item.currentUser), "");
        } else if (!item.locked && item.packageName != null) {
            // getLaunchIntentForPackage returns null for a package with no launchable activity;
            // then nothing starts, but the folder still closes.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
            if (intent != null) {
                try {
                    activity.startActivity(intent);
                } catch (RuntimeException e) {
                    Log.w("FolderOverlay", "could not open " + item.packageName + ": " + e.getMessage());
                }
            }
        }
        animateClose();
    }

    /**
     * Animates the scrim's alpha from one value to another, then runs endAction if given.
     */
    public void animateAlpha(int from, int to, long delay, long duration, Runnable endAction) {
        // Only one animator drives the scrim at a time. Cancelling also fires the old animator's
        // onAnimationEnd, so its end action still runs.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        animator.addUpdateListener(new AnimatorUpdateDispatcher(this, scrim, (byte) 1));
        if (endAction != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        // Kept so that dismiss can remove its listeners and cancel it.
        alphaAnimator = animator;
        animator.start();
    }

    /**
     * Grows the panel out of the folder icon's screen bounds. A missing or empty anchor just
     * fades the panel in.
     */
    public void animateOpenFrom(Rect anchor) {
        if (closing) {
            return;
        }
        // Cleared because the open has now begun and is no longer deferred.
        this.anchor = anchor != null ? new Rect(anchor) : null;
        pendingOpen = false;
        window.setAlpha(1.0F);
        // A width of 0 means the panel has not been laid out yet, so no scale can be computed and
        // the panel only fades in from 0.9.
        if (window.getWidth() > 0 && anchor != null && !anchor.isEmpty()) {
            int[] location = new int[2];
            window.getLocationOnScreen(location);
            // Scales the panel down to the icon's size: a 180x180 icon and a 720x900 panel give
            // scaleX 0.25 and scaleY 0.2.
            float scaleX = anchor.width() / (float) window.getWidth();
            float scaleY = anchor.height() / (float) window.getHeight();
            // With the pivot at the top-left and the panel translated to the anchor's top-left
            // corner, the scaled panel covers exactly the icon's bounds.
            window.setPivotX(0.0F);
            window.setPivotY(0.0F);
            window.setScaleX(scaleX);
            window.setScaleY(scaleY);
            window.setTranslationX(anchor.left - location[0]);
            window.setTranslationY(anchor.top - location[1]);
            window.setAlpha(0.0F);
        } else {
            window.setScaleX(0.9F);
            window.setScaleY(0.9F);
            window.setAlpha(0.0F);
        }
        // Both branches start from alpha 0 and animate to the identity transform with an ease-out
        // curve.
        window.animate().scaleX(1.0F).scaleY(1.0F).translationX(0.0F).translationY(0.0F).alpha(1.0F)
                .setDuration(OPEN_DURATION).setInterpolator(new DecelerateInterpolator(2.0F)).start();
        // Takes focus so that dispatchKeyEvent sees Back.
        requestFocus();
    }

    /**
     * Shrinks the panel back into the folder icon and fades the scrim, then removes the folder.
     */
    public void animateClose() {
        // Back, scrim taps and item taps all come here, and only the first of them starts a close.
        if (closing || closed) {
            return;
        }
        closing = true;
        // Drops any deferred open and its posted runnable, so the panel cannot reopen in the
        // middle of the close.
        pendingCallback = null;
        removeCallbacks(dismissRunnable);
        Rect target = anchor;
        if (target != null && !target.isEmpty() && window.getWidth() > 0) {
            int[] location = new int[2];
            window.getLocationOnScreen(location);
            window.setPivotX(0.0F);
            window.setPivotY(0.0F);
            // location already includes the current translation, so it is added back. For example,
            // a panel at screen x 180 with translationX 0 and an anchor at x 60 gets translationX
            // -120.
            window.animate().scaleX(target.width() / (float) window.getWidth())
                    .scaleY(target.height() / (float) window.getHeight())
                    .translationX(target.left - location[0] + window.getTranslationX())
                    .translationY(target.top - location[1] + window.getTranslationY())
                    .alpha(0.0F).setDuration(CLOSE_PANEL_DURATION).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            window.animate().scaleX(0.9F).scaleY(0.9F).alpha(0.0F).setDuration(CLOSE_PANEL_DURATION).start();
        }
        // dismiss runs at the end of the 680ms scrim fade, after the 480ms panel shrink.
        animateAlpha(backgroundAlpha, 0, 0L, CLOSE_SCRIM_DURATION, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
        closed = true;
        closedAt = SystemClock.uptimeMillis();
    }

    /**
     * Removes the folder at once and clears the page's reference to it.
     */
    public void dismiss() {
        // Called directly, without animation, from dismissRunnable and FolderManager.hideFolders.
        // Setting both flags makes any later animateClose return at once.
        closing = true;
        if (!closed) {
            closed = true;
            closedAt = SystemClock.uptimeMillis();
        }
        pendingCallback = null;
        removeCallbacks(dismissRunnable);
        if (alphaAnimator != null) {
            // Listeners are removed before the cancel, so cancelling does not fire the close's end
            // action and call dismiss again.
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        window.animate().cancel();
        // Cleared only while the page still points at this overlay, so a newer folder opened on
        // the page keeps its reference.
        if (home != null && home.folderWindow == this) {
            home.folderWindow = null;
        }
        // The page's menus open on the page again.
        if (home != null && home.menuController != null && home.menuController.overlay == this) {
            home.menuController.overlay = null;
        }
        // An overlay that was never attached has no parent, and nothing is removed.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Removal is posted, so a dismiss from inside a touch or draw pass is safe.
            parent.post(new ActionRunnable2(parent, this, (byte) 6));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap outside the panel closes the folder.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // getHitRect is in this view's coordinates, the same frame as the event's x and y.
            // Checking on ACTION_UP means a touch that ends outside the panel closes the folder.
            Rect bounds = new Rect();
            window.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                animateClose();
            }
        }
        // Every touch is consumed, so none of them reach the desktop under the folder.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release, so the activity never sees it; the close
        // starts only on release, once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                animateClose();
            }
            return true;
        }
        // Any other key is dispatched as usual.
        return super.dispatchKeyEvent(event);
    }
}

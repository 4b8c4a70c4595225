/*
 * Builds and places a floating context menu for a home-screen tile. show() fills a WidgetMenuPopup
 * with a title and an action list, adds it on top of the overlay container and centres it over the
 * anchor view. showNear() places any view beside a rectangle and reports the spot through a
 * callback. attachedView tracks the last view added; show() detaches the previous one first. The
 * container is the folder overlay when set, else the home screen.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class WidgetContextMenu {
    
    public final HomeScreenView homeScreen;
    public final MainActivity activity;
    /**
     * When non-null, menus go here instead of onto the home screen.
     */
    public FolderOverlayView overlay;
    /**
     * Last view added by addToOverlay; null once removeFromOverlay runs.
     */
    public View attachedView;

    public WidgetContextMenu(final MainActivity activity, final HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.activity = activity;
    }

    /**
     * Does nothing when the view has no item_info image or the tile's bitmap is null or recycled,
     * so a recycled bitmap never reaches the ImageView.
     */
    public static void setPreviewImage(final TileItem tileItem, final View view) {
        final ImageView imageView = (ImageView)view.findViewById(R.id.item_info);
        if (imageView != null) {
            final Bitmap n = tileItem.infoBitmap;
            if (n == null) {
                return;
            }
            if (n.isRecycled()) {
                return;
            }
            imageView.setImageBitmap(tileItem.infoBitmap);
        }
    }

    public final void addToOverlay(final View attachedView) {
        final ViewGroup overlayContainer = this.getOverlayContainer();
        // Read before the new view is added, so max is the highest z among existing children, 0
        // when there are none.
        float max = 0.0f;
        for (int i = 0; i < overlayContainer.getChildCount(); ++i) {
            max = Math.max(max, overlayContainer.getChildAt(i).getZ());
        }
        // For example, a top child at z 8 and a view with elevation 2 give translationZ 6, so the
        // new z equals 8 and, being added last, draws on top.
        overlayContainer.addView(attachedView);
        // Lift the new view above every existing child
        attachedView.setTranslationZ(Math.max(0.0f, max - attachedView.getElevation()));
        this.attachedView = attachedView;
    }
    
    /** Closes the open widget menu, if any. */
    public final void dismiss() {
        removeFromOverlay();
    }

    public final void removeFromOverlay() {
        final View attachedView = this.attachedView;
        // The reference is cleared even when the parent is not a ViewGroup, so a second call does
        // nothing.
        if (attachedView != null) {
            if (attachedView.getParent() instanceof ViewGroup) {
                ((ViewGroup)this.attachedView.getParent()).removeView(this.attachedView);
            }
            this.attachedView = null;
        }
    }
    
    public final ViewGroup getOverlayContainer() {
        if (this.overlay != null) {
            return this.overlay;
        }
        return this.homeScreen;
    }
    
    /**
     * runnable runs after the view is attached and before it is measured, so whatever it adds to
     * the view counts in the measured size.
     */
    public final void showNear(final View view, final Runnable runnable, final PositionCallback callback, final Rect rect) {
        this.addToOverlay(view);
        runnable.run();
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the view may be smaller than the container
        // but not larger.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(this.getOverlayContainer().getWidth(), Integer.MIN_VALUE),
            View.MeasureSpec.makeMeasureSpec(this.getOverlayContainer().getHeight(), Integer.MIN_VALUE)
        );
        final int measuredWidth = view.getMeasuredWidth();
        final int measuredHeight = view.getMeasuredHeight();
        final int gap = (int)LauncherUtil.dpToPx(6.0f, this.activity);
        final int width = this.getOverlayContainer().getWidth();
        final int height = this.getOverlayContainer().getHeight();
        int x;
        // Prefers the right of rect with a 6dp gap and falls back to the left. Example: width
        // 1000, rect 700..800, view 300, gap 6: 806 + 300 > 1000, so x = 700 - 6 - 300 = 394.
        if ((x = rect.right + gap) + measuredWidth > width) {
            x = rect.left - gap - measuredWidth;
        }
        int max;
        // If the left side is also off-screen, x is aligned to rect.left but clamped to 0..width -
        // measuredWidth.
        if ((max = x) < 0) {
            max = Math.max(0, Math.min(rect.left, width - measuredWidth));
        }
        int y = rect.top;
        // The top aligns with rect.top and moves up until the bottom fits; the final Math.max
        // keeps it at 0 or below when the view is taller than the container.
        if (y + measuredHeight > height) {
            y = height - measuredHeight;
        }
        callback.onPosition(max, Math.max(0, y));
    }
    
    public final boolean show(final TileItem tileItem, final View view) {
        final MainActivity activity = this.activity;
        // Tiles rejected by HashCombiner.isEnabled get no menu and false, and any open menu stays.
        if (!HashCombiner.isEnabled(tileItem.type)) {
            return false;
        }
        this.removeFromOverlay();
        final WidgetMenuPopup popup = new WidgetMenuPopup(activity, this.homeScreen);
        final MainActivity menuActivity = popup.activity;
        final View menuView = popup.root;
        this.addToOverlay(menuView);
        final ViewItem item = tileItem.toViewItem();
        final ArrayList actions = popup.actions;
        popup.viewItem = item;
        String string;
        // A system widget takes its provider label; ids from 1900000000 up take a watch face
        // title; the built-in ids map to fixed strings, and any other id gets the launcher widget
        // string.
        Label_title: {
            if (item.isSystemWidget) {
                final AppWidgetProviderInfo widgetProviderInfo = LauncherUtils2.getWidgetProviderInfo(menuActivity, item);
                if (widgetProviderInfo != null) {
                    try {
                        final String label = widgetProviderInfo.loadLabel(menuActivity.getPackageManager());
                        if (label != null && label.length() > 0) {
                            string = label.toString();
                            break Label_title;
                        }
                    }
                    catch (Exception ex) {
                        // no usable label; fall back to the generic title
                    }
                }
                // Reached when there is no provider info, loadLabel throws, or the label is null
                // or empty.
                string = menuActivity.getString(R.string.system_widget);
            }
            else if (item.widgetId >= 1900000000) {
                // ids from this value up are watch faces
                final String name = WatchFaceRegistry.getTitle(item.url);
                if (name != null) {
                    string = name;
                }
                else {
                    string = menuActivity.getString(R.string.watch_face);
                }
            }
            else {
                switch (item.widgetId) {
                    case 10001: {
                        string = menuActivity.getString(R.string.clock);
                        break;
                    }
                    case 10002: {
                        string = menuActivity.getString(R.string.battery);
                        break;
                    }
                    case 10003: {
                        string = menuActivity.getString(R.string.storage);
                        break;
                    }
                    case 10004: {
                        string = menuActivity.getString(R.string.weather);
                        break;
                    }
                    case 10005: {
                        string = menuActivity.getString(R.string.ram);
                        break;
                    }
                    case 10006: {
                        string = menuActivity.getString(R.string.google_search);
                        break;
                    }
                    case 10007: {
                        string = menuActivity.getString(R.string.music);
                        break;
                    }
                    case 10008: {
                        string = menuActivity.getString(R.string.analog_clock);
                        break;
                    }
                    case 10009: {
                        string = menuActivity.getString(R.string.material_storage);
                        break;
                    }
                    case 10010: {
                        string = menuActivity.getString(R.string.material_ram);
                        break;
                    }
                    default: {
                        switch (item.widgetId) {
                            case 100011: {
                                string = menuActivity.getString(R.string.material_battery);
                                break;
                            }
                            case 100012: {
                                string = menuActivity.getString(R.string.notes);
                                break;
                            }
                            case 100013: {
                                string = menuActivity.getString(R.string.material_battery_two);
                                break;
                            }
                            case 100014: {
                                string = menuActivity.getString(R.string.material_battery_three);
                                break;
                            }
                            case 100015: {
                                string = menuActivity.getString(R.string.material_battery_four);
                                break;
                            }
                            case 100016: {
                                string = menuActivity.getString(R.string.material_battery_five);
                                break;
                            }
                            case 100017: {
                                string = menuActivity.getString(R.string.material_notes);
                                break;
                            }
                            case 100018: {
                                string = menuActivity.getString(R.string.material_music);
                                break;
                            }
                            default: {
                                string = menuActivity.getString(R.string.launcher_widget);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        popup.title.setText(string);
        popup.systemIcon.setVisibility(item.isSystemWidget ? View.VISIBLE : View.INVISIBLE);
        // Rebuilt on every call in a fixed order: reconfigure when
        // LauncherUtils2.hasWidgetConfigure allows it, then watch face style and, with a watch
        // URL, get-for-watch for non-system watch-face ids, and finally reset size and remove,
        // which are always present.
        actions.clear();
        if (LauncherUtils2.hasWidgetConfigure(menuActivity, item)) {
            actions.add(WidgetMenuAction.RECONFIGURE);
        }
        if (!item.isSystemWidget && item.widgetId >= 1900000000) {
            actions.add(WidgetMenuAction.WATCH_FACE_STYLE);
            if (WatchFaceRegistry.getWatchUrl(item.url) != null) {
                actions.add(WidgetMenuAction.GET_FOR_WATCH);
            }
        }
        actions.add(WidgetMenuAction.RESET_SIZE);
        actions.add(WidgetMenuAction.REMOVE);
        // Only the final action uses the last-item layout. Each row is tagged with its index in
        // actions, and the popup is every row's click listener.
        for (int i = 0; i < actions.size(); ++i) {
            final LayoutInflater from = LayoutInflater.from(menuActivity);
            View itemView;
            if (i < actions.size() - 1) {
                itemView = from.inflate(R.layout.menu_item, null, false);
            }
            else {
                itemView = from.inflate(R.layout.last_desktop_menu_item, null, false);
            }
            ((TextView)itemView.findViewById(R.id.item_text)).setText(((WidgetMenuAction)actions.get(i)).labelRes);
            ImageHelper.setImage(itemView.findViewById(R.id.item_image), ((WidgetMenuAction)actions.get(i)).iconRes);
            popup.itemList.addView(itemView);
            itemView.setTag(Integer.valueOf(i));
            itemView.setOnClickListener(popup);
        }
        menuView.measure(View.MeasureSpec.makeMeasureSpec(this.getOverlayContainer().getWidth(), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(this.getOverlayContainer().getHeight(), Integer.MIN_VALUE));
        final int measuredWidth = menuView.getMeasuredWidth();
        final int measuredHeight = menuView.getMeasuredHeight();
        final int gap = (int)LauncherUtil.dpToPx(12.0f, activity);
        final int left = view.getLeft();
        // Centres the menu on the anchor, clamped to the container. Example: anchor left 100,
        // width 200, menu 300: 100 + 100 - 150 = 50.
        final int x = Math.max(0, Math.min(view.getWidth() / 2 + left - measuredWidth / 2, this.getOverlayContainer().getWidth() - measuredWidth));
        // Prefer above the anchor; go below it when there is no room
        final int above = view.getTop() - gap - measuredHeight;
        // With top 40, gap 12 and menu height 200, above is -172, so the menu goes to bottom + 12
        // and is then clamped to 0..height - measuredHeight.
        final int y = Math.max(0, Math.min(above < 0 ? view.getBottom() + gap : above, this.getOverlayContainer().getHeight() - measuredHeight));
        menuView.setVisibility(View.VISIBLE);
        menuView.setX((float)x);
        menuView.setY((float)y);
        final LinearLayout background = popup.background;
        Bitmap wallpaper;
        // A null bitmap is passed to applyBlur while parallax, video, 3D or motion wallpaper
        // effects are active.
        if (LauncherUtils.isParallaxActive(menuActivity) || LauncherUtils.isVideoActive(menuActivity) || LauncherUtils.is3dActive(menuActivity) || LauncherUtils.isMotionEffectEnabled(menuActivity)) {
            wallpaper = null;
        }
        else {
            wallpaper = menuActivity.wallpaperBitmap;
        }
        final float blurRadius = menuActivity.wallpaperScale;
        final int overlayColor = menuActivity.wallpaperOffsetX;
        BlurUtils.applyBlur(blurRadius, menuActivity.wallpaperOffsetY, 8.0f, overlayColor, 1, wallpaper, background, null);
        // Reached only after the menu is attached, filled and placed.
        return true;
    }
}

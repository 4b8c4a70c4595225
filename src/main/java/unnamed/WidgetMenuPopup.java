/*
 * Builds the menu for one desktop widget from the widget_context_menu layout and runs the entry
 * the user taps. The constructor inflates the layout and keeps its title, icon, row container and
 * background views. The owner of the menu fills actions and sets viewItem before showing it. On a
 * tap, onClick maps the row to a WidgetMenuAction. It then starts the widget's configure screen,
 * opens a watch link, removes the widget, or restores the widget's cached size. In every case it
 * closes the menu through the home screen's menuController. startSafely starts both outside
 * screens and turns a failed start into a short toast.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.protheme.launcher.winx2.launcher.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The context menu of one desktop widget (built by WidgetContextMenu.show). A row's tag is its
 * index in actions; a click runs that action and closes the menu.
 */
public final class WidgetMenuPopup implements View.OnClickListener {
    public final MainActivity activity;
    public final HomeScreenView homeScreen;
    public final View root;
    public final TextView title;
    public final ImageView systemIcon;
    public final LinearLayout itemList;
    public final LinearLayout background;
    /**
     * Raw list whose position i belongs to the row tagged i; onClick casts each element to
     * WidgetMenuAction, so it must hold nothing else.
     */
    public final ArrayList actions = new ArrayList();
    /**
     * The widget this menu was opened for; while null, a tap runs no action but still closes the
     * menu.
     */
    public ViewItem viewItem;

    public WidgetMenuPopup(MainActivity activity, HomeScreenView homeScreen) {
        this.activity = activity;
        this.homeScreen = homeScreen;
        // Inflated with no parent and not attached, so root stays detached until the code showing
        // the menu places it.
        this.root = LayoutInflater.from(activity).inflate(R.layout.widget_context_menu, null, false);
        this.title = (TextView) root.findViewById(R.id.widget_menu_title);
        this.systemIcon = (ImageView) root.findViewById(R.id.widget_menu_system_icon);
        this.itemList = (LinearLayout) root.findViewById(R.id.menu_container);
        this.background = (LinearLayout) root.findViewById(R.id.ll_blur_menu);
    }

    @Override
    public void onClick(View view) {
        // Each row's tag must be a non-null Integer, or unboxing here throws before the menu can
        // close.
        int index = ((Integer) view.getTag()).intValue();
        ViewItem item = this.viewItem;
        // A missing widget or an index outside actions skips the action; the close step below
        // still runs.
        if (item != null && index >= 0 && index < actions.size()) {
            switch ((WidgetMenuAction) actions.get(index)) {
                case RECONFIGURE: {
                    AppWidgetProviderInfo info = LauncherUtils2.getWidgetProviderInfo(activity, item);
                    // A provider with no configure activity gives a null component, and the tap
                    // then does nothing.
                    if (info != null && info.configure != null) {
                        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                        intent.setComponent(info.configure);
                        // The widget id tells the configure activity which widget instance to set
                        // up.
                        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, item.widgetId);
                        startSafely(intent);
                    }
                    break;
                }
                case GET_FOR_WATCH: {
                    // A null link, when the registry knows no watch version for item.url, opens
                    // nothing.
                    String link = WatchFaceRegistry.getWatchUrl(item.url);
                    if (link != null) {
                        startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                    break;
                }
                case REMOVE:
                    // Any drag on the home screen is ended before the widget's item goes away.
                    homeScreen.endDrag();
                    // The last byte is 0 for a system widget and 1 otherwise. The task is posted
                    // to Dispatcher2, and removeWidget then updates the running activity.
                    Dispatcher2.post(new RemoveWidgetTask(item.parentFolder, item.widgetId, item.pageNo, (byte) (item.isSystemWidget ? 0 : 1)));
                    activity.removeWidget(item.widgetId, item.pageNo, item.isSystemWidget);
                    break;
                case RESET_SIZE: {
                    TileItem tile = homeScreen.findItemById(item.widgetId);
                    // sizeCache maps a widget id to a two-element array, width first and height
                    // second. These values are copied straight into the tile's widthDp and
                    // heightDp.
                    int[] natural = homeScreen.widgetHost.sizeCache.get(item.widgetId);
                    // If either the tile or its cached size is missing, the size is left as it is.
                    if (tile != null && natural != null) {
                        tile.widthDp = natural[0];
                        tile.heightDp = natural[1];
                        // The tile fields are set first, so the refresh, the layout pass and the
                        // saved layout all see the restored size.
                        homeScreen.widgetHost.refreshView(tile);
                        homeScreen.requestLayout();
                        HomeGridUtils.saveWidgetLayout(homeScreen, tile);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The menu closes after every tap, including taps whose action was skipped, but only when
        // a menuController exists.
        if (homeScreen.menuController != null) {
            homeScreen.menuController.removeFromOverlay();
        }
    }

    /**
     * ActivityNotFoundException (nothing handles the intent) and SecurityException (the target
     * refuses the caller) both end in a short toast; 0 equals Toast.LENGTH_SHORT.
     */
    private void startSafely(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtils.makeText(activity, R.string.feature_not_found, 0).show();
        }
    }
}

/*
 * Builds the intro pager's page views from activity.pages, inflating one layout per position and
 * using the view itself as the pager's key object. A page on the permissions layout gets its
 * permission rows and stays in activity.permissionPage until destroyItem drops it. Every other
 * page gets its texts, has every preview hidden except its own reveal target, and has its own
 * preview filled in. IntroStepRunnable.revealPage later finds a page by its position tag to play
 * the reveal.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.w10launcher.activity.IntroActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Makes the intro's pages from IntroActivity.pages. Each page view is tagged with its position so
 * that its preview can be revealed when the page is shown; until then the preview stays hidden.
 */
public final class IntroPagerAdapter extends PagerAdapter {
    /** Labels of the customize preview's desktop tiles, parallel to IntroActivity.TILE_IDS. */
    public static final int[] TILE_LABELS = {R.string.this_pc, R.string.user, R.string.recycle_bin, R.string.themes, R.string.wallpapers, R.string.widgets, R.string.games, R.string.google_apps, R.string.social, R.string.whatsapp, R.string.youtube, R.string.google, R.string.chrome};

    /**
     * The activity owns the page list and the permissionPage field that this adapter reads and
     * writes.
     */
    public final IntroActivity activity;

    public IntroPagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The count is read from the live list, so any change to activity.pages has to be followed
        // by notifyDataSetChanged, as PagerAdapter requires.
        return activity.pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        IntroPage page = activity.pages.get(position);
        // The view is inflated unattached because addView below attaches it; attaching it here as
        // well would fail, since a view can have only one parent.
        View view = LayoutInflater.from(activity).inflate(page.layoutRes, container, false);
        // The tag is a boxed Integer, and findViewWithTag compares with equals, so the boxed
        // position in revealPage finds this view.
        view.setTag(position);
        // The permissions page is recognised by its layout, not its preview, and gets none of the
        // title, body or hint texts.
        if (page.layoutRes == R.layout.intro_page_permissions) {
            bindPermissions(view);
        } else {
            ((TextView) view.findViewById(R.id.intro_title)).setText(page.titleRes);
            ((TextView) view.findViewById(R.id.intro_body)).setText(page.bodyRes);
            ((TextView) view.findViewById(R.id.intro_hint)).setText(page.hintRes);
            // Only this page's preview takes part; it and the switch views wait for the reveal.
            for (int id : IntroActivity.PREVIEW_IDS) {
                // INVISIBLE keeps the target's space laid out for the reveal, while GONE removes
                // the rest. For example, with revealId preview_widgets, that view is INVISIBLE and
                // every other id in PREVIEW_IDS is GONE. A page with revealId 0 matches none of
                // them, so all stay GONE and revealPage skips that page.
                view.findViewById(id).setVisibility(id == page.revealId ? View.INVISIBLE : View.GONE);
            }
            view.findViewById(R.id.preview_start).setVisibility(View.GONE);
            view.findViewById(R.id.preview_action_center).setVisibility(View.GONE);
            view.findViewById(R.id.intro_hint).setVisibility(View.GONE);
            // The preview is filled now, while still hidden, so its content is already in place
            // when it is revealed.
            bindPreview(view, page.previewId);
        }
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Cleared so that activity.permissionPage never points at a view the pager has removed;
        // other pages leave the field alone.
        if (view == activity.permissionPage) {
            activity.permissionPage = null;
        }
        container.removeView(view);
    }

    /** Storage is asked below API 33 and notifications from API 33; location always. */
    public final void bindPermissions(View view) {
        View storage = view.findViewById(R.id.row_storage);
        View notifications = view.findViewById(R.id.row_notifications);
        // POST_NOTIFICATIONS is a runtime permission from API 33 on. Each row's IntroStepRunnable
        // kind asks for its own permission (1 storage, 2 notifications, 3 location), and the row
        // that is not used is hidden.
        if (Build.VERSION.SDK_INT < 33) {
            IntroActivity.bindPermissionRow(storage, R.drawable.folder_icon, R.string.intro_perm_storage_title, R.string.intro_perm_storage_desc, new IntroStepRunnable(activity, (byte) 1));
            notifications.setVisibility(View.GONE);
        } else {
            IntroActivity.bindPermissionRow(notifications, R.drawable.intro_perm_notifications, R.string.intro_perm_notifications_title, R.string.intro_perm_notifications_desc, new IntroStepRunnable(activity, (byte) 2));
            storage.setVisibility(View.GONE);
        }
        IntroActivity.bindPermissionRow(view.findViewById(R.id.row_location), R.drawable.intro_perm_location, R.string.intro_perm_location_title, R.string.intro_perm_location_desc, new IntroStepRunnable(activity, (byte) 3));
        // The page is recorded before refreshPermissionRows runs, and it is kept until destroyItem
        // clears it.
        activity.permissionPage = view;
        activity.refreshPermissionRows();
    }

    /** Fills the rows, tiles and cards of the preview previewId inside view. */
    public final void bindPreview(View view, int previewId) {
        // A previewId with no branch, such as 0, leaves the preview unfilled.
        if (previewId == R.id.preview_start_menu) {
            IntroActivity.bindStartAppRow(view, R.id.preview_sm_app_1, R.drawable.this_pc, R.string.this_pc);
            IntroActivity.bindStartAppRow(view, R.id.preview_sm_app_2, R.drawable.recycle_bin, R.string.recycle_bin);
            IntroActivity.bindStartAppRow(view, R.id.preview_sm_app_3, R.drawable.videos, R.string.videos);
            IntroActivity.bindStartTile(view, R.id.preview_sm_tile_1, R.drawable.document_folder, R.string.documents);
            IntroActivity.bindStartTile(view, R.id.preview_sm_tile_2, R.drawable.pictures_folder, R.string.pictures);
            IntroActivity.bindStartTile(view, R.id.preview_sm_tile_3, R.drawable.download_folder, R.string.downloads);
        } else if (previewId == R.id.preview_file_manager) {
            IntroActivity.bindFolderRow(view, R.id.preview_fm_row_1, R.drawable.document_folder, R.string.documents);
            IntroActivity.bindFolderRow(view, R.id.preview_fm_row_2, R.drawable.download_folder, R.string.downloads);
            IntroActivity.bindFolderRow(view, R.id.preview_fm_row_3, R.drawable.pictures_folder, R.string.pictures);
            IntroActivity.bindFolderRow(view, R.id.preview_fm_row_4, R.drawable.videos_folder, R.string.videos);
        } else if (previewId == R.id.preview_widgets) {
            activity.bindWidgetCard(view, R.id.preview_widget_clock, R.drawable.clock_widget, R.string.clock);
            activity.bindWidgetCard(view, R.id.preview_widget_analog, R.drawable.analog_clock, R.string.analog_clock);
            activity.bindWidgetCard(view, R.id.preview_widget_weather, R.drawable.weather_widget, R.string.weather);
        } else if (previewId == R.id.preview_customize) {
            // TILE_IDS, TILE_ICONS and TILE_LABELS are matched by index, and the loop runs over
            // TILE_IDS, so the other two arrays need at least as many entries; a shorter one
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < IntroActivity.TILE_IDS.length; i++) {
                IntroActivity.bindTile(view, IntroActivity.TILE_IDS[i], IntroActivity.TILE_ICONS[i], TILE_LABELS[i]);
            }
            // LOOK_LABELS is matched to LOOK_IDS by index in the same way.
            for (int i = 0; i < IntroActivity.LOOK_IDS.length; i++) {
                ((TextView) view.findViewById(IntroActivity.LOOK_IDS[i])).setText(IntroActivity.LOOK_LABELS[i]);
            }
        } else if (previewId == R.id.preview_menu) {
            IntroActivity.bindMenuRow(view, R.id.preview_menu_row_1, R.drawable.desktop_menu_settings, R.string.launcher_settings);
            IntroActivity.bindMenuRow(view, R.id.preview_menu_row_2, R.drawable.desktop_menu_colors, R.string.tint_color);
            IntroActivity.bindMenuRow(view, R.id.preview_menu_row_3, R.drawable.desktop_menu_style, R.string.look_icon_style);
            IntroActivity.bindMenuRow(view, R.id.preview_menu_row_4, R.drawable.desktop_menu_widgets, R.string.widgets);
        }
    }
}

/*
 * Shows the launcher's own gesture actions as a vertical list whose rows come from three parallel
 * arrays indexed by row position. The list reads the chooser's shared NotificationAdapterState
 * from the host activity, and each row's click is handed to an ActionClickListener built with that
 * state.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.protheme.launcher.winx2.launcher.R;

/**
 * The launcher page of the action chooser: the launcher's own actions that a gesture can run
 * (MainActivity.openSystemIcon runs each key). A tap goes to ActionClickListener kind 5 with the
 * chooser's NotificationAdapterState (built by TabSetupTask): rows 9 to 11 are its premium group,
 * the rest store their key at once (DispatchTask3 kind 12).
 */
public class LauncherActionsFragment extends Fragment {
    /**
     * KEYS, TITLES and ICONS must stay the same length and in the same order: row i shows
     * TITLES[i] and ICONS[i], and the row count comes from KEYS alone, so a shorter array throws
     * ArrayIndexOutOfBoundsException on bind.
     */
    public static final String[] KEYS = {"start_menu", "notification_panel", "computer.this.pc", "computer.user",
            "computer.recycle.bin", "computer.theme", "launcher_wallpaper", "launcher_widget_setting", "launcher_widgets",
            "launcher_app_locked", "launcher_app_hidden", "launcher_booster"};
    public static final int[] TITLES = {R.string.start_menu, R.string.notification_panel, R.string.this_pc, R.string.user,
            R.string.recycle_bin, R.string.themes, R.string.wallpapers, R.string.launcher_settings, R.string.widgets,
            R.string.locked_apps, R.string.hidden_apps, R.string.booster};
    public static final int[] ICONS = {R.drawable.window_logo, R.drawable.intro_perm_notifications, R.drawable.this_pc,
            R.drawable.user, R.drawable.recycle_bin, R.drawable.themes_desktop_icon, R.drawable.widget_wallpaper,
            R.drawable.settings, R.drawable.widgets_desktop_icon, R.drawable.apps_list_locked, R.drawable.apps_list_hidden,
            R.drawable.material_ram_widget};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_shortcuts, container, false);
        RecyclerView list = view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment only works inside ChooseActionActivity; any other host fails this cast with
        // a ClassCastException. The state is read once, when the view is created.
        NotificationAdapterState state = ((ChooseActionActivity) getActivity()).actionList;
        list.setAdapter(new ProgressDialogHelper() {
            @Override
            public int getItemCount() {
                return KEYS.length;
            }

            @Override
            public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_action_recycler_view_item, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(ICONS[position]);
                ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(TITLES[position]);
                // The holder is passed rather than the bound position, and every row shares the
                // same state instance.
                holder.itemView.setOnClickListener(new ActionClickListener(state, holder, (byte) 5));
            }
        });
        return view;
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the launcher apps of every user profile with their app shortcuts. The apps are read off
 * the UI thread (DispatchRunnable kind 17), then shown with their shortcuts as they load (kind 16).
 */
public class ShortcutsFragment extends BaseFragment {
    /** The views of the page's layout. */
    public static final class Binding {
        public final RecyclerView rvList;

        Binding(View root) {
            rvList = (RecyclerView) root.findViewById(R.id.rv_list);
        }
    }

    public Binding binding;
    public BaseActivity activity;
    /** The apps found, sorted by label. */
    public ArrayList appList = new ArrayList();
    /** The apps with loaded shortcuts (AppShortcutsObj), as the adapter shows them. */
    public final ArrayList items = new ArrayList();
    /** Profile of each app, by the key stored in AppDetail.userId. */
    public final HashMap userProfiles = new HashMap();
    /** The apps by label + userId + pkg, the key of their icon URIs. */
    public final HashMap itemStates = new HashMap();
    public MultiTypeAdapter2 adapter;
    /** The stored start menu rows read on each load. */
    public List savedShortcuts;
    public List savedApps;
    public List selectedApps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shortcuts, container, false);
        binding = new Binding(view);
        activity = getContext();
        new Thread(new DispatchRunnable(this, (byte) 17)).start();
        return view;
    }

    /** Adds one launcher app found while loading. */
    public void addApp(AppDetail app) {
        appList.add(app);
        itemStates.put(app.label + app.userId + app.pkg, app);
    }
}

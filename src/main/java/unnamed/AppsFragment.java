package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calroro.w10launcher.model.AppDetail;
import com.protheme.launcher.winx2.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The apps page of the choose-action screen: loads the launchable apps of every user profile off
 * the main thread (DispatchTask3 kind 3) and lists them.
 */
public class AppsFragment extends Fragment {

    public Activity activity;
    public List storedApps;
    public List storedAppStates;
    public String sortOption;
    public ArrayList apps;
    public final HashMap appIndex = new HashMap();
    public final HashMap otherUserApps = new HashMap();
    /** The list's adapter, once the apps are loaded. */
    public MultiTypeAdapter2 adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Thread(new DispatchTask3(view, this, (byte) 3)).start();
    }

    /** Adds an app to the list and indexes it by label + userId + pkg, the key of its icon URI. */
    public void addApp(AppDetail detail) {
        apps.add(detail);
        appIndex.put(detail.label + detail.userId + detail.pkg, detail);
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the pages shown in the themes screen. A page builds its view in the two-argument
 * onCreateView; contentView is that view while the page shows it, and refresh rebuilds it. The
 * page's context is its host activity.
 */
public class BaseFragment extends Fragment {
    /** The view built by onCreateView, or null before it is built. */
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = onCreateView(inflater, container);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /** Builds this page's view under container (not attached to it); no view by default. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The host screen, or null while the page is not attached. */
    @Override
    public BaseActivity getContext() {
        return (BaseActivity) super.getContext();
    }

    /**
     * Rebuilds the page's view from its current data by detaching and attaching the page. Does
     * nothing while the page is not added or its state is saved.
     */
    public void refresh() {
        if (!isAdded() || contentView == null) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        manager.beginTransaction().detach(this).commitNow();
        manager.beginTransaction().attach(this).commitNow();
    }

    /**
     * Registers callback for the result of contract; must be called while the page is created.
     */
    public <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }
}

package unnamed;

import android.content.Context;
import android.view.ActionMode;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

/**
 * Lets a framework ActionMode.Callback (callback) drive an AppCompat action mode: wrap gives the
 * framework-side mode for an AppCompat one, and menus maps each menu to its framework wrapper.
 */
public final class ActionModeCallbackAdapter {
    public final Context context;
    public final ActionMode.Callback callback;
    public final SimpleArrayMap menus = new SimpleArrayMap();
    public final SimpleArrayMap<androidx.appcompat.view.ActionMode, SupportActionModeWrapper> modes = new SimpleArrayMap<>();

    public ActionModeCallbackAdapter(Context context, ActionMode.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The wrapper of mode, made on first use and reused after. */
    public SupportActionModeWrapper wrap(androidx.appcompat.view.ActionMode mode) {
        SupportActionModeWrapper wrapper = modes.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper(context, mode);
            modes.put(mode, wrapper);
        }
        return wrapper;
    }
}

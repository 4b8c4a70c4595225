package unnamed;

import android.view.View;
import android.view.Window;

/**
 * The toolbar side of a window's options menu: the view that hosts it, its title, the window
 * callback that gets selected items and whether the menu has been prepared.
 */
public final class MenuHost {
    public final View hostView;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean isMenuPrepared;

    public MenuHost(View hostView, CharSequence title) {
        this.hostView = hostView;
        this.title = title;
    }
}

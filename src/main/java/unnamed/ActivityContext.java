package unnamed;

import android.view.Window;

/** A screen whose window the system bar colours are applied to. */
public interface ActivityContext {
    Window getWindow();
}

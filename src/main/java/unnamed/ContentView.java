package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame for ad content; its holders forward the window's visibility to it.
 */
public class ContentView extends FrameLayout {
    public ContentView(Context context) {
        super(context);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame around one inner view; both are disabled together while an animation runs on it.
 */
public class ToggleableView extends FrameLayout {
    public final View innerView;

    public ToggleableView(Context context, View innerView) {
        super(context);
        this.innerView = innerView;
        addView(innerView);
    }
}

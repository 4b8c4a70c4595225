package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * A list that scrolls itself while a finger holds near its edge (ScrollState), and that
 * refreshes its drawable state once a posted callback runs (DispatchTask2 kind 22).
 */
public class ScrollHost extends ListView {
    public Runnable pendingCallback;

    public ScrollHost(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }
}

package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The web view that shows a 3D wallpaper model. The camera follows the device sensors only, so
 * touches are not taken and reach the desktop instead.
 */
public final class ModelWebView extends WebView {
    public ModelWebView(Context context) {
        super(context);
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A short message bar over the screen. The manager shows and hides bars through mainHandler:
 * message 0 shows the bar in obj, message 1 hides it (arg1 is the dismiss event).
 */
public class SnackbarBase {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case 0:
                ((SnackbarBase) message.obj).showView();
                return true;
            case 1:
                ((SnackbarBase) message.obj).hideView(message.arg1);
                return true;
            default:
                return false;
        }
    });

    public final View view;

    public SnackbarBase(View view) {
        this.view = view;
    }

    public void showView() {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(int event) {
        view.setVisibility(View.GONE);
    }
}

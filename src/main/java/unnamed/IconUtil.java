package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Type checks of desktop items, and short messages to the user.
 */
public final class IconUtil {
    private IconUtil() {
    }

    /** App groups: plain folders and the locked and hidden apps folders. */
    public static boolean isFolder(int type) {
        return TileItem.isFolderType(type);
    }

    public static boolean isWidget(int type) {
        return TileItem.isWidgetType(type);
    }

    /**
     * Shows the string resId, read through context, as a toast for duration (Toast.LENGTH_SHORT
     * or LENGTH_LONG) in the window of where: a view of that window, or a context.
     */
    public static void showMessage(Context context, int resId, Object where, int duration) {
        Context toastContext = where instanceof View ? ((View) where).getContext()
                : where instanceof Context ? (Context) where : context;
        ToastUtils.makeText(toastContext, context.getString(resId), duration).show();
    }

    /** Same as showMessage, with a context to show the toast in. */
    public static void showToast(Context context, int resId, Context toastContext, int duration) {
        showMessage(context, resId, toastContext, duration);
    }
}

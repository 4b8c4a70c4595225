package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Helps the notification list show its rows: shared text helpers and the context the rows were
 * built in.
 */
public class NotificationViewHelper {
    public final Context context;

    public NotificationViewHelper(Context context) {
        this.context = context;
    }

    /** Shows the home screen's notification list again after a row went. */
    public void refresh() {
        if (context instanceof com.calroro.w10launcher.activity.MainActivity) {
            ((com.calroro.w10launcher.activity.MainActivity) context).refreshNotifications();
        }
    }

    /** True when text holds at least one character that is not blank. */
    public static boolean hasText(CharSequence text) {
        return text != null && !TextUtils.isEmpty(text.toString().trim());
    }

    /** Shows text in the view, or hides the view when there is none. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (hasText(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setText("");
            view.setVisibility(View.GONE);
        }
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

/**
 * Clock widget (launcher widget 10001): the time and the date, kept current by TextClock. It also
 * builds the card and text views the other launcher widgets share.
 */
public class DesktopWidget10001 {
    public final LinearLayout rootView;

    public DesktopWidget10001(Context context) {
        rootView = card(context, false);
        TextClock time = new TextClock(context);
        time.setFormat12Hour("h:mm");
        time.setFormat24Hour("HH:mm");
        styleText(time, 30, true);
        TextClock date = new TextClock(context);
        date.setFormat12Hour("EEEE, MMMM d");
        date.setFormat24Hour("EEEE, d MMMM");
        styleText(date, 13, false);
        rootView.addView(time);
        rootView.addView(date);
    }

    /**
     * A vertical card for a launcher widget: a translucent dark tile, with rounded corners in the
     * material style.
     */
    static LinearLayout card(Context context, boolean material) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = LauncherUtils2.dpToPx(10, context);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(material ? 0xCC202124 : 0x99000000);
        background.setCornerRadius(material ? LauncherUtils2.dpToPx(16, context) : 0);
        layout.setBackground(background);
        return layout;
    }

    /** A white, centred text of sizeSp. */
    static TextView text(Context context, float sizeSp, boolean bold) {
        TextView textView = new TextView(context);
        styleText(textView, sizeSp, bold);
        return textView;
    }

    static void styleText(TextView textView, float sizeSp, boolean bold) {
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }
}

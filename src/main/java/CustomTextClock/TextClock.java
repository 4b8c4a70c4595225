package CustomTextClock;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.DispatchRunnable;

/**
 * A TextView that shows the current date and/or time in a DateFormat pattern and keeps it
 * current while attached (the calendar panel's clock and date lines). The pattern comes from
 * android:format12Hour or android:format24Hour, picked by the system's 24-hour setting, and
 * android:timeZone may name a zone other than the device's.
 */
public class TextClock extends TextView {
    /** Default style attribute of the view: none. */
    public static final int DEFAULT_STYLE = 0;

    private static final int[] ATTRS = {
            android.R.attr.format12Hour, android.R.attr.format24Hour, android.R.attr.timeZone
    };
    private static final String DEFAULT_FORMAT_12_HOUR = "h:mm a";
    private static final String DEFAULT_FORMAT_24_HOUR = "H:mm";

    /**
     * Posted each second while attached: updates the text and posts itself for the next second
     * (DispatchRunnable kind 20).
     */
    public final Runnable ticker = new DispatchRunnable(this, (byte) 20);

    private CharSequence format12;
    private CharSequence format24;
    private String timeZone;
    private boolean ticking;

    public TextClock(Context context) {
        this(context, null);
    }

    public TextClock(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    public TextClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            format12 = a.getText(0);
            format24 = a.getText(1);
            timeZone = a.getString(2);
        } finally {
            a.recycle();
        }
        updateTime();
    }

    public void setFormat12Hour(CharSequence format) {
        format12 = format;
        updateTime();
    }

    public void setFormat24Hour(CharSequence format) {
        format24 = format;
        updateTime();
    }

    /** Zone id such as "Europe/Paris", or null for the device's zone. */
    public void setTimeZone(String zone) {
        timeZone = zone;
        updateTime();
    }

    /**
     * The pattern in use: the one for the system's 12/24-hour setting, else the other one, else
     * the default time pattern.
     */
    public CharSequence getFormat() {
        boolean is24 = DateFormat.is24HourFormat(getContext());
        CharSequence first = is24 ? format24 : format12;
        CharSequence second = is24 ? format12 : format24;
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        return is24 ? DEFAULT_FORMAT_24_HOUR : DEFAULT_FORMAT_12_HOUR;
    }

    /** Shows the current time in the pattern in use. */
    public void updateTime() {
        TimeZone zone = timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault();
        Calendar now = Calendar.getInstance(zone);
        setText(DateFormat.format(getFormat(), now));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!ticking) {
            ticking = true;
            ticker.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ticking) {
            ticking = false;
            removeCallbacks(ticker);
        }
    }
}

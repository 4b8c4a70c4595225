// Stand-in for material-calendarview's MaterialCalendarView (the library is served only as 1.4.3
// on the old support library, not usable here): a plain LinearLayout month calendar with a header
// (previous / month title / next), a row of weekday labels and a six-week grid of days. A tapped
// day is selected (drawn on a circle in the selection colour) and reported to the listener;
// decorators in A add spans to the days they choose. Its selection and decorators are kept in v.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.CalendarDay;
import unnamed.CalendarPagerAdapter;
import unnamed.DateTextFormatters;

/**
 * A month calendar. The header arrows page through months; tapping a day of another month
 * pages there. Only one day is selected at a time.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int WEEKS = 6;
    private static final int DAYS = 7;

    /** Decorators, applied in order; after a change call v.invalidateDecorators(). */
    public final ArrayList<DayViewDecorator> A = new ArrayList<>();
    /** Selection and decorators of the shown days. */
    public final CalendarPagerAdapter v;

    private final TextView title;
    private final TextView previous;
    private final TextView next;
    private final TextView[] weekDayViews = new TextView[DAYS];
    private final TextView[] dayViews = new TextView[WEEKS * DAYS];
    private final LocalDate[] cellDates = new LocalDate[WEEKS * DAYS];

    private YearMonth month = YearMonth.now();
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private TitleFormatter titleFormatter = DateTextFormatters.defaultFormatter;
    private WeekDayFormatter weekDayFormatter;
    private OnDateSelectedListener listener;
    private int selectionColor;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        v = new CalendarPagerAdapter(this);
        v.decorators = A;
        selectionColor = themeColor(context, android.R.attr.colorAccent, 0xFF3F51B5);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Unlike the library, whose header arrows are image buttons, this stub draws them as text
        // characters sized in sp.
        previous = arrow("\u2039", "Previous month", -1);
        next = arrow("\u203A", "Next month", 1);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, dp(48), 1f));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            weekDayViews[i] = label;
            weekRow.addView(label, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int w = 0; w < WEEKS; w++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < DAYS; d++) {
                final int index = w * DAYS + d;
                TextView day = new TextView(context);
                day.setGravity(Gravity.CENTER);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDayClicked(index);
                    }
                });
                dayViews[index] = day;
                row.addView(day, new LayoutParams(0, dp(40), 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    private TextView arrow(String text, String description, final int monthStep) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        arrow.setContentDescription(description);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In this stub, months change only through these arrows and taps on days of a
                // neighbouring month; the library's calendar can also be swiped between months,
                // which this stub does not support.
                month = month.plusMonths(monthStep);
                refresh();
            }
        });
        return arrow;
    }

    public void setWeekDayTextAppearance(int resId) {
        for (TextView label : weekDayViews) {
            label.setTextAppearance(resId);
        }
        refresh();
    }

    /** Text appearance of the month title and the arrows. */
    public void setHeaderTextAppearance(int resId) {
        title.setTextAppearance(resId);
        previous.setTextAppearance(resId);
        next.setTextAppearance(resId);
        previous.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        refresh();
    }

    public void setDateTextAppearance(int resId) {
        for (TextView day : dayViews) {
            day.setTextAppearance(resId);
        }
        refresh();
    }

    /** Colour of the circle behind the selected day. */
    public void setSelectionColor(int color) {
        selectionColor = color;
        refresh();
    }

    /** Header text; null restores the default ("March 2024"). */
    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter == null ? DateTextFormatters.defaultFormatter : formatter;
        refresh();
    }

    /** Weekday labels; null restores the default short names. */
    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        refresh();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void onDayClicked(int index) {
        LocalDate date = cellDates[index];
        if (date == null) {
            return;
        }
        YearMonth clickedMonth = YearMonth.from(date);
        if (!clickedMonth.equals(month)) {
            month = clickedMonth;
        }
        CalendarDay day = new CalendarDay(date);
        v.setDateSelected(day, true);
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    /** Redraws the title, weekday labels and days from the current month, selection and decorators. */
    public void refresh() {
        // The adapter is made before the views exist; it may ask for a redraw that early.
        if (dayViews[dayViews.length - 1] == null) {
            return;
        }
        LocalDate first = month.atDay(1);
        title.setText(titleFormatter.format(new CalendarDay(first)));

        for (int i = 0; i < DAYS; i++) {
            DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
            weekDayViews[i].setText(weekDayFormatter != null
                    ? weekDayFormatter.format(dayOfWeek)
                    : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
        }

        int lead = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS) % DAYS;
        LocalDate start = first.minusDays(lead);
        LocalDate today = LocalDate.now();
        for (int i = 0; i < dayViews.length; i++) {
            LocalDate date = start.plusDays(i);
            cellDates[i] = date;
            bindDay(dayViews[i], date, date.equals(today));
        }
    }

    private void bindDay(TextView view, LocalDate date, boolean isToday) {
        CalendarDay day = new CalendarDay(date);
        SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : v.decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        for (Object span : facade.spans) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isToday) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
        // Days of the neighbouring months are shown faintly.
        view.setAlpha(YearMonth.from(date).equals(month) ? 1f : 0.35f);
        view.setBackground(v.isSelected(day) ? new SelectionCircle(selectionColor, dp(2)) : null);
    }

    /** A filled circle centred in the day cell, as large as the cell's shorter side allows. */
    private static final class SelectionCircle extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int inset;

        SelectionCircle(int color, int inset) {
            paint.setColor(color);
            this.inset = inset;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f - inset;
            if (radius > 0) {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static int themeColor(Context context, int attr, int fallback) {
        android.content.res.TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}

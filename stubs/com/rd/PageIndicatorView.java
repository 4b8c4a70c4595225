// Stand-in for the PageIndicatorView library's com.rd.PageIndicatorView (not served here): a plain
// Android view that draws one dot per page, the selected one in the selected colour, follows a
// ViewPager when one is set, and can fade out when idle.
package com.rd;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots: {@link #setCount} dots, of which the one at {@link #setSelection} is drawn
 * larger and in the selected colour. A change of selection slides between the two dots.
 */
public class PageIndicatorView extends View {

    /** The indicator's state: what is drawn. */
    public static final class Indicator {
        public int count;
        public int selection;
        /** Selection the slide animation comes from; equal to selection when at rest. */
        public int lastSelection;
        /** Progress of the slide from lastSelection to selection, 0 to 1. */
        public float fraction = 1f;
        public int selectedColor = Color.WHITE;
        public int unselectedColor = 0x66FFFFFF;
        public float radius;
        public float spacing;
    }

    /** The library's state manager; the app reads its {@code r} slot (unset here). */
    public static final class Manager {
        public Object r;
    }

    public final Manager q = new Manager();

    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator slideAnimator;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private boolean fadeOnIdle;
    private final long idleDuration = 3000L;

    private final Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            // Any running animation is cancelled first so the fade-out is not overridden.
            animate().cancel();
            animate().alpha(0.0f).setDuration(250);
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncWithPager();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelection(position);
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observeAdapter(newAdapter);
            syncWithPager();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicator.radius = dp(3);
        indicator.spacing = dp(8);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Number of dots. The selection is kept inside the new range. */
    public void setCount(int count) {
        count = Math.max(0, count);
        if (indicator.count == count) {
            return;
        }
        indicator.count = count;
        int selection = Math.max(0, Math.min(indicator.selection, count - 1));
        indicator.selection = selection;
        indicator.lastSelection = selection;
        indicator.fraction = 1f;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return indicator.count;
    }

    /** Selects the dot at position, sliding from the previous one. */
    public void setSelection(int position) {
        if (indicator.count == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, indicator.count - 1));
        if (position == indicator.selection) {
            return;
        }
        indicator.lastSelection = indicator.selection;
        indicator.selection = position;
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(250L);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicator.fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        slideAnimator.start();
        showAndScheduleFade();
    }

    public int getSelection() {
        return indicator.selection;
    }

    /** When true, the dots fade out after three seconds without a page change. */
    public void setFadeOnIdle(boolean fadeOnIdle) {
        this.fadeOnIdle = fadeOnIdle;
        if (fadeOnIdle) {
            showAndScheduleFade();
        } else {
            removeCallbacks(idleRunnable);
            animate().cancel();
            setAlpha(1f);
        }
    }

    /** Follows the pager: its page count becomes the dot count and its page the selection. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        if (pager == null) {
            observeAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterChangeListener);
        observeAdapter(pager.getAdapter());
        syncWithPager();
    }

    private void observeAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void syncWithPager() {
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        setCount(adapter == null ? 0 : adapter.getCount());
        int current = viewPager.getCurrentItem();
        if (current != indicator.selection && indicator.count > 0) {
            indicator.selection = Math.min(current, indicator.count - 1);
            indicator.lastSelection = indicator.selection;
            indicator.fraction = 1f;
            invalidate();
        }
    }

    private void showAndScheduleFade() {
        if (!fadeOnIdle) {
            return;
        }
        removeCallbacks(idleRunnable);
        animate().cancel();
        animate().alpha(1f).setDuration(150);
        postDelayed(idleRunnable, idleDuration);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(idleRunnable);
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = indicator.radius * 2f;
        int count = indicator.count;
        // The selected dot is drawn a quarter larger, so a little room is added on each axis.
        int wanted = (int) Math.ceil(count * diameter + Math.max(0, count - 1) * indicator.spacing)
                + (int) Math.ceil(indicator.radius * 0.5f) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(diameter * 1.25f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indicator.count;
        if (count == 0) {
            return;
        }
        float radius = indicator.radius;
        float step = radius * 2f + indicator.spacing;
        float total = count * radius * 2f + (count - 1) * indicator.spacing;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float startX = getPaddingLeft() + (contentWidth - total) / 2f + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = indicator.fraction;
        for (int i = 0; i < count; i++) {
            float weight;
            if (i == indicator.selection) {
                weight = fraction;
            } else if (i == indicator.lastSelection) {
                weight = 1f - fraction;
            } else {
                weight = 0f;
            }
            paint.setColor(blend(indicator.unselectedColor, indicator.selectedColor, weight));
            canvas.drawCircle(startX + i * step, cy, radius * (1f + 0.25f * weight), paint);
        }
    }

    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

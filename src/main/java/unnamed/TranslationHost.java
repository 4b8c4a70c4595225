package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * The Android view that hosts a composition: it owns the root layout node, lays out its child
 * views over its full size, remembers the last pointer event so it can be replayed after a
 * relayout (DispatchTask2 kind 3), and holds the content capture manager that the translation
 * callbacks work on. The static fields cache reflective lookups made by IconUtils.
 */
public final class TranslationHost extends ViewGroup implements Owner {
    public static Class systemPropertiesClass;
    public static Method getBooleanMethod;
    public static Method accessibilityViewIdMethod;
    /**
     * The hosts attached to a window. BackgroundTask2 id 1 walks them, under this list's lock,
     * when a system property changes, so that the layout-bounds debug setting is followed.
     */
    public static final NodeList instances = new NodeList(new Object[4], 0);
    /** Whether the change callback (BackgroundTask2 id 1) is registered with SystemProperties. */
    public static boolean changeCallbackAdded;

    /** Whether layout bounds are drawn (the "debug.layout" system property). */
    public boolean showLayoutBounds;

    public HostContext composeViewContext;
    public boolean composeViewContextIncrementedDuringInit;
    public FrameScheduler frameEndScheduler;
    public final LayoutTreeNode root;
    public final ContentCaptureManager2 contentCaptureManager;
    /**
     * A copy of the last touch or hover event, or null once the gesture has ended; replays read it.
     */
    public MotionEvent lastEvent;
    /**
     * Uptime in milliseconds of the last layout pass; replayed events carry it as their time.
     */
    public long pendingFlags;

    public TranslationHost(Context context, HostContext hostContext) {
        super(context);
        this.composeViewContext = hostContext;
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClipChildren(false);
        this.root = new LayoutTreeNode();
        this.root.owner = this;
        this.contentCaptureManager = new ContentCaptureManager2(this);
    }

    public View getView() {
        return this;
    }

    public LayoutTreeNode getRoot() {
        return root;
    }

    public HostContext getComposeViewContext() {
        return composeViewContext;
    }

    public void setComposeViewContext(HostContext hostContext) {
        this.composeViewContext = hostContext;
    }

    public void setComposeViewContextIncrementedDuringInit$ui(boolean incremented) {
        this.composeViewContextIncrementedDuringInit = incremented;
    }

    public void setFrameEndScheduler$ui(FrameScheduler scheduler) {
        this.frameEndScheduler = scheduler;
    }

    public ContentCaptureManager2 getContentCaptureManager$ui() {
        return contentCaptureManager;
    }

    private void recordEvent(MotionEvent event) {
        MotionEvent previous = lastEvent;
        int action = event.getActionMasked();
        // An ended gesture (up, cancel, hover exit) leaves nothing to replay.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_HOVER_EXIT) {
            lastEvent = null;
        } else {
            lastEvent = MotionEvent.obtain(event);
        }
        if (previous != null) {
            previous.recycle();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        recordEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        recordEvent(event);
        return super.dispatchHoverEvent(event);
    }

    /**
     * Sends a copy of event with the given action and event time through this view again. Hover
     * actions (7, 9, 10), or any action when forceHover is set, go the hover way; others are
     * touches. The replayed copy is not recorded as the last event.
     */
    public boolean dispatchEvent(MotionEvent event, int action, long eventTime, boolean forceHover) {
        MotionEvent copy = MotionEvent.obtain(event.getDownTime(), eventTime, action, event.getX(), event.getY(), event.getMetaState());
        copy.setSource(event.getSource());
        try {
            boolean hover = forceHover || action == MotionEvent.ACTION_HOVER_MOVE
                    || action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_EXIT;
            return hover ? super.dispatchHoverEvent(copy) : super.dispatchTouchEvent(copy);
        } finally {
            copy.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = 0;
        int height = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        pendingFlags = SystemClock.uptimeMillis();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean showLayoutBounds) {
        this.showLayoutBounds = showLayoutBounds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showLayoutBounds = IconUtils.isLayoutDebugEnabled();
        synchronized (instances) {
            instances.add(this);
            if (!changeCallbackAdded) {
                changeCallbackAdded = true;
                // SystemProperties is hidden API: where the call is refused, the setting is only
                // read when a host is attached.
                try {
                    Class.forName("android.os.SystemProperties")
                            .getDeclaredMethod("addChangeCallback", Runnable.class)
                            .invoke(null, new BackgroundTask2((byte) 1));
                } catch (Exception e) {
                    // left unregistered
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (instances) {
            instances.remove(this);
        }
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
    }
}

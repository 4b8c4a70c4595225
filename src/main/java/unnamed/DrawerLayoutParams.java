package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Layout params of a DrawerContainer child. A child with a left or right gravity is a drawer;
 * onScreen is how much of it shows (0 closed, 1 open).
 */
public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = Gravity.NO_GRAVITY;
    public float onScreen;
    public boolean isPeeking;
    /** Bit 1 set while the drawer counts as open. */
    public int openState;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }

    public DrawerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
        this.gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
    }

    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof DrawerLayoutParams) {
            this.gravity = ((DrawerLayoutParams) source).gravity;
        }
    }
}

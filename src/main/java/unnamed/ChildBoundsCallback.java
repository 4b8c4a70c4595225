package unnamed;

import android.view.View;

/** Gives the bounds of a layout's children and of its content area. */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getRemainingSpace();

    int getLeftOffset(View view);

    int getRightOffset(View view);
}

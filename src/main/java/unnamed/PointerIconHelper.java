/*
 * Singleton that gives a view the mouse pointer icon matching a requested icon. A
 * SystemPointerIcon maps to its platform type; any other icon falls back to the default pointer.
 */
package unnamed;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

public final class PointerIconHelper {
    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    public final void applyPointerIcon(View view, Defaults2 icon) {
        PointerIcon pointerIcon;
        Context context = view.getContext();
        if (icon instanceof SystemPointerIcon) {
            pointerIcon = PointerIcon.getSystemIcon(context, ((SystemPointerIcon) icon).type);
        } else {
            // Fall back to the default pointer
            pointerIcon = PointerIcon.getSystemIcon(context, 1000);
        }
        // setPointerIcon is called only when the icon differs, which avoids redundant updates on
        // repeated calls.
        if (!ObjectUtils.areEqual(view.getPointerIcon(), pointerIcon)) {
            view.setPointerIcon(pointerIcon);
        }
    }
}

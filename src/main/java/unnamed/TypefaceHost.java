package unnamed;

import android.graphics.Typeface;

/** A view whose text typeface can be replaced once a font loads. */
public interface TypefaceHost {
    /** Sets typeface and says whether it differs from the one shown before. */
    boolean setTypeface(Typeface typeface);

    void refresh(boolean requestLayout);
}

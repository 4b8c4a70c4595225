package unnamed;

import android.graphics.drawable.Drawable;

/**
 * What TintHelper knows of one ImageView: the drawable set from outside, the tinted copy shown in
 * its place (null until one is made) and the key of the theme that copy was (or is being) made
 * for.
 */
public final class TintState {
    public Drawable original;
    public Drawable tinted;
    public String cacheKey;
}

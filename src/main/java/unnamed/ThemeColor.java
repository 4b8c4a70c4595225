package unnamed;

import android.content.res.Resources;

/** A system bar colour: its light and dark scrims and the resolver that tells whether dark mode applies. */
public final class ThemeColor {
    public final int lightScrim;
    public final int darkScrim;
    public final Resolver resolver;

    public ThemeColor(int lightScrim, int darkScrim, Resolver resolver) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.resolver = resolver;
    }

    /** Answers, from the resources, whether the dark scrim applies (a Boolean). */
    public interface Resolver {
        Object resolve(Resources resources);
    }
}

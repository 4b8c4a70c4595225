package unnamed;

/**
 * The icon colour theme: a style, a light/dark mode and a colour given as hue and intensity.
 * STYLE_DEFAULT leaves icons and tiles as the apps draw them; the other styles tint them, with
 * STYLE_CUSTOM taking the colour from hue and saturation. The keys change whenever any value
 * changes, so caches keyed by them never mix two themes.
 */
public final class ThemeInfo {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_TINTED = 1;
    public static final int STYLE_CUSTOM = 2;

    public static final int MODE_AUTO = 0;
    public static final int MODE_LIGHT = 1;
    public static final int MODE_DARK = 2;
    public static final int MODE_DARK_TINTED = 3;

    public final int style;
    public final int mode;
    /** Hue in degrees, 0 to 360. */
    public final float hue;
    /** Colour strength, 0 to 1. */
    public final float intensity;
    /** The same value as intensity, used as the HSV saturation of tints. */
    public final float saturation;
    public final boolean isCustomColor;
    /** True when tints are drawn on a dark base (dark modes, or auto mode at night). */
    public final boolean darkTint;

    /**
     * @param night whether the system is in night mode; only read for MODE_AUTO
     */
    public ThemeInfo(int style, int mode, float hue, float intensity, boolean night) {
        this.style = style;
        this.mode = mode;
        this.hue = hue;
        this.intensity = Math.max(0f, Math.min(1f, intensity));
        this.saturation = this.intensity;
        this.isCustomColor = style == STYLE_CUSTOM;
        this.darkTint = mode == MODE_DARK || mode == MODE_DARK_TINTED || (mode == MODE_AUTO && night);
    }

    public boolean isDefault() {
        return style == STYLE_DEFAULT;
    }

    /** True when icons are drawn without theming, which is the case for the default style. */
    public boolean isPlain() {
        return style == STYLE_DEFAULT;
    }

    public boolean isTintEnabled() {
        return style != STYLE_DEFAULT;
    }

    /** Identifies the theme's values, for example "1.2.210.0.5". */
    public String getKey() {
        return style + "." + mode + "." + Math.round(hue) + "." + intensity;
    }

    /** getKey plus the light or dark base, for tinted tiles. */
    public String getTintKey() {
        return getKey() + (darkTint ? "d" : "l");
    }

    /** Key for cached icon bitmaps; every value that changes an icon is part of it. */
    public String getCacheKey() {
        return getTintKey();
    }

    /** Short id used as the fragment of icon URIs; "default" for the default style. */
    public String getThemeId() {
        return isDefault() ? "default" : getTintKey();
    }
}

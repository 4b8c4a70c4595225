package unnamed;

/**
 * A screen's density (pixels per dp) and font scale (sp per dp), as DensityImpl holds them.
 */
public interface ScreenDensity {
    float getDensity();

    float getFontScale();
}

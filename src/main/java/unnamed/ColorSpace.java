/*
 * Declares the two color spaces callers can pick: SRGB and DISPLAY_P3.
 */
package unnamed;

public enum ColorSpace {

    SRGB,
    DISPLAY_P3
}

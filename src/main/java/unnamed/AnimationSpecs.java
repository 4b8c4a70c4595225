/*
 * Builds DEFAULT_SPEC once, when the class loads, from EasingCurve.DEFAULT with the flag set to
 * false.
 */
package unnamed;

public abstract class AnimationSpecs {
    public static final AnimationSpec2 DEFAULT_SPEC;

    static {
        EasingCurve defaultCurve = EasingCurve.DEFAULT;
        DEFAULT_SPEC = new AnimationSpec2(1121996006, false, defaultCurve);
        EasingCurve alternateCurve = EasingCurve.ALTERNATE;
        new AnimationSpec2(1716959002, false, alternateCurve);
    }
}

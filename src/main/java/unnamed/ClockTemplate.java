/*
 * Holds the settings for one clock face: a model node, a start and an end angle, and three lazily
 * built hand rotations. Each rotation is a LazyValue over a ClockValueFactory that is given this
 * template and its own kind byte.
 */
package unnamed;

import java.util.Set;

public final class ClockTemplate {
    /**
     * Matches a bracketed name made of capital letters, digits, underscores and dots, and captures
     * the inner name; for example "[SECOND_Z]" captures "SECOND_Z".
     */
    public static final TextPattern placeholderPattern = new TextPattern("\\[([A-Z0-9_.]+)\\]");
    public static final Set knownFieldNames = ArrayUtil.toSet(new String[]{"SECOND", "SECOND_Z", "MILLISECOND", "SECOND_MILLISECOND", "SECOND_MILLISECOND_FRACTION", "SECOND_ROTATION"});
    public final ElementNode clockModel;
    public final double startAngle;
    public final double endAngle;
    public final LazyValue hourRotation;
    public final LazyValue minuteRotation;
    public final LazyValue secondRotation;

    public ClockTemplate(ElementNode clockModel, double startAngle, double endAngle) {
        this.clockModel = clockModel;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        // The factories receive this, so each rotation reads the final fields already assigned
        // above.
        this.hourRotation = new LazyValue(new ClockValueFactory(this, (byte) 0));
        this.minuteRotation = new LazyValue(new ClockValueFactory(this, (byte) 1));
        this.secondRotation = new LazyValue(new ClockValueFactory(this, (byte) 2));
    }
}

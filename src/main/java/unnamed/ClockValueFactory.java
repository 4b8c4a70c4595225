package unnamed;

/**
 * Finds one hand of a watch face in its model on first use: kind 0 the hour hand, 1 the minute
 * hand, 2 the second hand. Gives null when the face has no such hand.
 */
public final class ClockValueFactory implements InstanceProvider {
    public final ClockTemplate template;
    public final byte kind;

    public ClockValueFactory(ClockTemplate template, byte kind) {
        this.template = template;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Names are matched against ElementNode.normalizedName, the lowercased local name.
        switch (kind) {
            case 0:
                return template.clockModel.findDescendant("hourhand");
            case 1:
                return template.clockModel.findDescendant("minutehand");
            default:
                return template.clockModel.findDescendant("secondhand");
        }
    }
}

package unnamed;

import kotlin.Unit;

/**
 * The content lambdas of a picker's button.
 */
public final class PickerLabels {
    /** The button's content; it adds nothing inside the button. */
    public static final AnimationSpec2 content = new AnimationSpec2(-1027493712, false, (Invokable) (composer, changed) -> Unit.INSTANCE);

    private PickerLabels() {
    }
}

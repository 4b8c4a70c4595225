/*
 * PickerAction reads state's value when the click runs rather than when it is built, so onPick
 * receives whatever the picker shows at that moment.
 */
package unnamed;

import kotlin.Unit;

/**
 * A picker's click action: hands the picker's current value to onPick.
 */
public final class PickerAction implements Style {
    public final DbTask onPick;
    public final PickerState state;
    public final HostState host;
    public final byte kind;

    public PickerAction(DbTask onPick, PickerState state, HostState host, byte kind) {
        this.onPick = onPick;
        this.state = state;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Unit.INSTANCE is the return value, as a Kotlin function returning Unit expects.
        onPick.invoke(state.getValue());
        return Unit.INSTANCE;
    }
}

package unnamed;

/**
 * The state of a checkable node: on, off, or neither (a partly checked group). The order of the
 * constants is the ordinal that LauncherUtils.getStateDescription switches on.
 */
public enum ToggleState {
    On,
    Off,
    Indeterminate
}

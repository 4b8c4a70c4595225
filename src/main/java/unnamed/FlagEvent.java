package unnamed;

/**
 * A player event carrying an on/off flag; invoke tells an EnabledListener the flag.
 */
public final class FlagEvent {
    public final boolean flag;
    public int eventId;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public void invoke(Object listener) {
        if (listener instanceof EnabledListener) {
            ((EnabledListener) listener).onChanged(flag);
        }
    }
}

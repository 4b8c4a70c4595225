package unnamed;

import kotlin.Unit;

/**
 * Hands each value it is invoked with to its host state.
 */
public final class HostCallback implements DbTask {
    public final HostState host;
    public final byte kind;

    public HostCallback(HostState host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        host.onChanged(value);
        return Unit.INSTANCE;
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that runs each task at once on the calling thread, for continuations that only map
 * a value.
 */
public final class InlineAction implements Executor {
    public final byte kind;

    public InlineAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

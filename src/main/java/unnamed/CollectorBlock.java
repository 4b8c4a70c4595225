package unnamed;

import kotlin.coroutines.Continuation;

/** The block that input state runs for a user input: the holder, the input and its continuation. */
public final class CollectorBlock {
    public final Object owner;
    public final CoroutineBlock input;
    public final Continuation continuation;

    public CollectorBlock(Object owner, CoroutineBlock input, Continuation continuation) {
        this.owner = owner;
        this.input = input;
        this.continuation = continuation;
    }
}

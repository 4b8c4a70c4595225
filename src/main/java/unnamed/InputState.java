package unnamed;

import kotlin.coroutines.Continuation;

/** Input state that runs a block as one kind of input; the block may suspend. */
public interface InputState {
    Object perform(InputType type, CollectorBlock block, Continuation continuation);
}

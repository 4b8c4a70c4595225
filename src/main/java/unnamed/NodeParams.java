package unnamed;

import kotlin.coroutines.Continuation;

/** Parameters of a layout node; the node reads user input through them. */
public interface NodeParams {
    Object collectUserInput(CoroutineBlock input, Continuation continuation);
}

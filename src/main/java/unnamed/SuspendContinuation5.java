/*
 * Holds the suspended state of CoroutineOwner.cleanUp and re-enters that call when the coroutine
 * resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
   public final CoroutineOwner suspendFunction;
   public Object result;
   public int label;
   public int[] spilledInts;

   public SuspendContinuation5(CoroutineOwner owner, Continuation completion) {
      super(completion);
      this.suspendFunction = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label lets cleanUp tell that it is being resumed with this continuation
      // rather than called fresh.
      this.label |= Integer.MIN_VALUE;
      return this.suspendFunction.cleanUp(null, this);
   }
}

/*
 * Runs a stored function on each Choreographer frame with the frame time in nanoseconds and passes
 * whatever it returns to an AsyncResult consumer.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    public final AsyncResult consumer;
    public final SuspendFunction frameFunction;

    public FrameCallbackDispatcher(AsyncResult resultConsumer, FrameScheduler scheduler, SuspendFunction frameAction) {
        this.consumer = resultConsumer;
        this.frameFunction = frameAction;
    }

    @Override
    public final void doFrame(long resumeTimeNanos) {
        Object frameResult;
        SuspendFunction frameFunction = this.frameFunction;
        try {
            frameResult = frameFunction.invoke(resumeTimeNanos);
        } catch (Throwable resultCause) {
            frameResult = new ResultFailure(resultCause);
        }
        AsyncResult consumer = this.consumer;
        consumer.complete(frameResult);
    }
}

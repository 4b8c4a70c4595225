/*
 * A suspend block that runs the watch face setup with a fixed set of captured values. Each call to
 * invoke goes through create, which builds a fresh copy carrying the same twelve captured values
 * bound to the given continuation, and then runs that copy's invokeSuspend at once. invokeSuspend
 * passes the values on to WatchFaceSetup.apply. The captured references are never changed after
 * construction, so every copy works on the same state objects.
 */
package unnamed;

import android.content.Context;

public final class LaunchCoroutine extends SuspendBlock implements Invokable {
    public final Content content;

    public final StateHolder stateHolder;

    public final StateController controller;

    public final MutableValue selectedState;

    public final MutableValue loadingState;

    public final MutableValue errorState;

    public final WatchFaceInstance watchFaceInstance;

    public final MutableValue previewState;

    public final MutableValue resultState;

    public final Callback2 callback;

    public final Context context;

    public final MutableValue dialogState;

    public LaunchCoroutine(Content content, StateHolder stateHolder, StateController controller, MutableValue selectedState, MutableValue loadingState, MutableValue errorState, WatchFaceInstance watchFaceInstance, MutableValue previewState, MutableValue resultState, Callback2 callback, Context context, MutableValue dialogState, Continuation2 continuation) {
        super(2, continuation);
        this.content = content;
        this.stateHolder = stateHolder;
        this.controller = controller;
        this.selectedState = selectedState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.watchFaceInstance = watchFaceInstance;
        this.previewState = previewState;
        this.resultState = resultState;
        this.callback = callback;
        this.context = context;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The completion becomes the new block's continuation; the scope goes into create's value
        // parameter, which the copy does not use.
        LaunchCoroutine launchCoroutine = (LaunchCoroutine) create((Continuation2) completion, (CoroutineScope2) scope);
        Unit2 unit = Unit2.INSTANCE;
        // The copy's invokeSuspend runs on the caller's thread before invoke returns, and invoke
        // returns Unit instead of that call's result.
        launchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation, Object value) {
        // All captured values are passed on unchanged, so the copy shares the state holders and
        // callback with this block.
        return new LaunchCoroutine(this.content, this.stateHolder, this.controller, this.selectedState, this.loadingState, this.errorState, this.watchFaceInstance, this.previewState, this.resultState, this.callback, this.context, this.dialogState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is checked before any setup runs, so the setup is not applied when
        // this check throws.
        ResultUtil.throwOnFailure(result);
        // content is stored first but passed last; the order of the arguments must match apply's
        // parameter list.
        WatchFaceSetup.apply(this.stateHolder, this.controller, this.selectedState, this.loadingState, this.errorState, this.watchFaceInstance, this.previewState, this.resultState, this.callback, this.context, this.dialogState, this.content);
        return Unit2.INSTANCE;
    }
}

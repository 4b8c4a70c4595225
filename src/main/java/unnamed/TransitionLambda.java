/*
 * Function object whose kind, fixed at construction, selects one of two behaviors. Kind 0 maps a
 * Segment to NoneTransition.INSTANCE on every path. Any other kind maps a TransitionState to a
 * FloatValue: ordinals 0 and 1 wrap FloatValue.DEFAULT, ordinal 2 wraps owner.sizeData.value, and
 * any other ordinal calls NullChecks.fail() and yields null.
 */
package unnamed;

public final class TransitionLambda extends LambdaBase implements SuspendFunction {
    public final byte kind;
    public final TransitionOwner owner;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                Segment segment = (Segment) obj;
                // PreEnter to Visible is treated as entering and Visible to PostExit as exiting;
                // other segments match neither check.
                if (segment.isTransition(TransitionState.PreEnter, TransitionState.Visible)) {
                    AnimationSpec animationSpec = owner.enterData.spec;
                } else {
                    if (segment.isTransition(TransitionState.Visible, TransitionState.PostExit)) {
                        AnimationSpec animationSpec2 = owner.exitData.spec;
                    }
                }
                return NoneTransition.INSTANCE;
            default:
                TransitionState transitionState = (TransitionState) obj;
                // Kept as the result for ordinals 0 and 1; only ordinal 2 replaces it.
                long value = FloatValue.DEFAULT;
                switch (transitionState.ordinal()) {
                    case 0:
                        AnimationSpec animationSpec3 = owner.enterData.spec;
                        break;
                    case 1:
                        AnimationSpec animationSpec4 = owner.enterData.spec;
                        AnimationSpec animationSpec5 = owner.exitData.spec;
                        break;
                    case 2:
                        AnimationSpec animationSpec6 = owner.exitData.spec;
                        value = owner.sizeData.value;
                        break;
                    default:
                        // Reached for any ordinal above 2; if fail() returns, invoke returns null.
                        NullChecks.fail();
                        return null;
                }
                return new FloatValue(value);
        }
    }

    public TransitionLambda(TransitionOwner owner, byte kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
}

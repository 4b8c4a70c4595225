package unnamed;

import androidx.dynamicanimation.animation.FloatValueHolder;

/**
 * A running scroll animation; value holds the scroll still to be applied, which the animation
 * updates on every frame.
 */
public final class AnimationHandle {
    public final FloatValueHolder value;

    public AnimationHandle(FloatValueHolder value) {
        this.value = value;
    }
}

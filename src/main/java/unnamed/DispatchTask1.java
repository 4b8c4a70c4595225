package unnamed;

import android.animation.ValueAnimator;

/**
 * A fade driven by one animator (second), with its state in taskType: 1 running, 2 paused at a
 * value, 3 fading out (DispatchTask2 kind 26 moves states 1 and 2 to 3).
 */
public final class DispatchTask1 {
    public final ValueAnimator second;
    public byte taskType;

    public DispatchTask1(ValueAnimator second, byte taskType) {
        this.second = second;
        this.taskType = taskType;
    }
}

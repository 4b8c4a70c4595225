package unnamed;

/**
 * Told each step as it is reached, counting from 1.
 */
public interface StepCallback {
    void onStep(int step);
}

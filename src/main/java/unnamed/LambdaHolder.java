package unnamed;

/**
 * Keeps a remembered lambda so that it is created once per composition slot.
 */
public final class LambdaHolder {
    public final Invokable lambda;

    public LambdaHolder(Invokable lambda) {
        this.lambda = lambda;
    }
}

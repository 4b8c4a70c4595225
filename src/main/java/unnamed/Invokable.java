package unnamed;

/**
 * A function of two arguments. Composable lambdas receive the composer and the changed flags;
 * other users pass whatever pair their own invoke casts to.
 */
public interface Invokable {
    Object invoke(Object first, Object second);
}

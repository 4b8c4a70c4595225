package unnamed;

/** Makes lazily computed values: the initializer runs once, on the first read. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyValue create(Style initializer) {
        return new LazyValue(new InstanceProvider() {
            @Override
            public Object get() {
                return initializer.invoke();
            }
        });
    }
}

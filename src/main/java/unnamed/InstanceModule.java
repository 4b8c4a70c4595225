package unnamed;

/**
 * Provides one instance given at construction; get() always returns that same object.
 */
public final class InstanceModule implements InstanceProvider {
    public final Object instance;

    public InstanceModule(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}

/*
 * get() builds a new g72 from fresh ls6 and it6 instances on every call, never reusing an earlier
 * one.
 */
package unnamed;

public final class FactoryProvider implements it9 {
    public final it6 delegate;

    public FactoryProvider(it6 factoryModule) {
        super();
        this.delegate = factoryModule;
    }

    @Override
    public Object get() {
        return createHelper();
    }

    public static g72 createHelper() {
        return new g72(new ls6((byte) 14), new it6((byte) 13));
    }
}

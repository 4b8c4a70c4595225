/*
 * Serializable binding that stores a target, its type, a name, a signature and a singleton flag,
 * and produces a concrete Binding on demand.
 */
package unnamed;

import java.io.Serializable;

public abstract class ProxyBinding implements Bindable, Serializable {
    public final Object target;
    public final String name;
    /**
     * Transient, so it is not written out when serialized and is null after deserialization.
     */
    public transient Bindable resolved;
    public final Class targetType;
    public final String signature;
    public final boolean singleton;

    public ProxyBinding(Object target, Class targetType, String name, String signature, boolean singleton) {
        this.target = target;
        this.targetType = targetType;
        this.name = name;
        this.signature = signature;
        this.singleton = singleton;
    }

    public Bindable resolve() {
        return this;
    }

    public final Binding createBinding() {
        // Singleton bindings get a new SingletonBinding on every call; all others come from
        // BindingRegistry by type.
        if (singleton) return new SingletonBinding(targetType);
        return BindingRegistry.bindingFor(targetType);
    }
}

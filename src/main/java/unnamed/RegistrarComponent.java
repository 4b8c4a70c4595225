package unnamed;

import java.util.Set;

/**
 * One component that a registrar declares: its name, the interfaces it provides, what it depends
 * on, when it is instantiated, the factory that builds it and the events it publishes.
 */
public final class RegistrarComponent {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int instantiation;
    public final boolean eager;
    public final InstanceFactory factory;
    public final Set events;

    /** eager is 1 for a component built at start-up, 0 for one built on first use. */
    public RegistrarComponent(String name, Set interfaces, Set dependencies, int instantiation, int eager, InstanceFactory factory, Set events) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.eager = eager != 0;
        this.factory = factory;
        this.events = events;
    }
}

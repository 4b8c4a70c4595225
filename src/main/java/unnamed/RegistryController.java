package unnamed;

/** Controls a saved-state registry for its owner: restore and save go through it. */
public final class RegistryController {
    public final StateRegistry registry;
    public final byte kind;

    public RegistryController(StateRegistry registry, byte kind) {
        this.registry = registry;
        this.kind = kind;
    }
}

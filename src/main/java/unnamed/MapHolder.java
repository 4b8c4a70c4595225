package unnamed;

import java.util.Map;

/**
 * The saved values of a saveable state holder and the registries of its children by key.
 */
public final class MapHolder {
    public final Map savedValues;
    public final HashTable registries;

    public MapHolder(Map savedValues, HashTable registries) {
        this.savedValues = savedValues;
        this.registries = registries;
    }
}

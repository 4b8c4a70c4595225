/*
 * Two constructors fill the same fields: a plain pair leaves the four key fields null, while a
 * built key fills them.
 */
package unnamed;

/** A key-value pair, or a built key with its parameters, material, output prefix and ID. */
public final class KeyValue {
    public final Object key;
    public final Object value;
    public final KeyParameters parameters;
    public final KeyMaterial keyMaterial;
    public final KeyBytes outputPrefix;
    public final Integer idRequirement;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
        this.parameters = null;
        this.keyMaterial = null;
        this.outputPrefix = null;
        this.idRequirement = null;
    }

    public KeyValue(KeyParameters parameters, KeyMaterial keyMaterial, KeyBytes outputPrefix, Integer idRequirement) {
        // A built key also puts its parameters in key and its material in value, so both forms can
        // be read through key and value.
        this.key = parameters;
        this.value = keyMaterial;
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}

package unnamed;

/** An AES-GCM key: its parameters, key material, output prefix and the ID that it may carry. */
public final class GcmKey {
    public final GcmParameters parameters;
    public final KeyMaterial material;
    public final KeyBytes outputPrefix;
    public final Integer idRequirement;

    public GcmKey(GcmParameters parameters, KeyMaterial material, KeyBytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.material = material;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}

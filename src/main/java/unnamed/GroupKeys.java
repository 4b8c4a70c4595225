package unnamed;

/**
 * The object keys of the groups that provide composition locals: the provider group, the group
 * holding the provided values, and the group holding the resulting provider map.
 */
public final class GroupKeys {
    public static final GroupKey provider = new GroupKey("provider");
    public static final GroupKey providerValues = new GroupKey("providerValues");
    public static final GroupKey providerMaps = new GroupKey("providers");

    private GroupKeys() {
    }
}

package unnamed;

public final class ActivityDelegate extends ComponentBase implements DataStoreOwner {
    public ja dataStore;
}

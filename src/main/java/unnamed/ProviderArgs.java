package unnamed;

/** The two arguments an AppRepository is made from. */
public final class ProviderArgs {
    public final Object first;
    public final Object second;

    public ProviderArgs(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

package unnamed;

/** Counts of an ad session, such as how many ads it has shown. */
public final class AdConfigData {
    public int count;
}

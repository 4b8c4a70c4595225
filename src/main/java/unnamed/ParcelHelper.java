package unnamed;

/** Flags for writing request objects into a binder parcel. */
public final class ParcelHelper {
    /** Parcelable write flags of a request sent to a remote service: none. */
    public static final int INIT_FLAG = 0;

    private ParcelHelper() {
    }
}

package unnamed;

/** The remote ad service: takes an ad request together with the tag it was made under. */
public interface RemoteAdService {
    void deliverWithTag(RequestParcel request, String tag);
}

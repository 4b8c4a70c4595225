package unnamed;

/** Gives the response info of the ad it was loaded with. */
public interface ResponseSource {
    AdResponseInfo getSecondary();
}

package unnamed;

import java.security.MessageDigest;

/** A cache key that feeds its identifying bytes into a digest. */
public interface CacheKey {
    void updateDigest(MessageDigest digest);
}

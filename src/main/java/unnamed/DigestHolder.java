package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A pooled SHA-256 digest, borrowed to hash one cache key at a time. */
public final class DigestHolder implements Poolable {
    public final MessageDigest messageDigest;
    private final PoolState poolState = new PoolState();

    public DigestHolder() {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public PoolState getPoolState() {
        return poolState;
    }
}

package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One Mac per thread for an HMAC TaggedStateHolder (kind 8), built from its algorithm (secondary)
 * and key (tertiary).
 */
public final class ThreadLocalMac extends ThreadLocal<Mac> {
    public final TaggedStateHolder holder;

    public ThreadLocalMac(TaggedStateHolder holder) {
        this.holder = holder;
    }

    @Override
    protected Mac initialValue() {
        try {
            Mac mac = Mac.getInstance((String) holder.secondary);
            mac.init((SecretKeySpec) holder.tertiary);
            return mac;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

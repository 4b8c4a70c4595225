package unnamed;

import java.security.GeneralSecurityException;

/**
 * Computes an authentication tag of outputLength bytes over data. Implementations use one of two
 * names, computeTag or aesCmac; each default forwards to the other.
 */
public interface Visitable {
    default byte[] computeTag(int outputLength, byte[] data) throws GeneralSecurityException {
        return aesCmac(outputLength, data);
    }

    default byte[] aesCmac(int outputLength, byte[] data) throws GeneralSecurityException {
        return computeTag(outputLength, data);
    }
}

/*
 * Contract that checks a signature over data and fails with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface Verifier { void verify(byte[] data, byte[] signature) throws GeneralSecurityException; }

/*
 * Describes a source with a known size whose byte ranges can be fed into several message digests
 * at once.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestSource {
    long size();

    void updateDigests(MessageDigest[] md, long offset, int length) throws IOException;
}

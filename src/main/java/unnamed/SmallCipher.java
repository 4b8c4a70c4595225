/*
 * Declares a one-method contract for processing short byte inputs, where any of the listed checked
 * exceptions may be thrown.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/** The cipher for inputs of at most 64 bytes. */
public interface SmallCipher {
    /**
     * Takes a padding selector and the input bytes and returns the processed bytes.
     */
    byte[] process(int padding, byte[] bytes)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
               BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}

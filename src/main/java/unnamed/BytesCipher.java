package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

/** Encrypts or decrypts a block of bytes with the given padding mode. */
public interface BytesCipher {
    byte[] processBytes(int padding, byte[] bytes)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
               BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}

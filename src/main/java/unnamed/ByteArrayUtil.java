/*
 * Holds a shared zero-length byte array and a polynomial hash over a range of bytes.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrayUtil {
   public static final byte[] EMPTY_BYTES = new byte[0];

   static {
      ByteBuffer.wrap(EMPTY_BYTES);
   }

   /**
    * Folds each byte into the seed as h*31+b, so seed 1 over bytes {2, 3} gives (1*31+2)*31+3 =
    * 1026.
    */
   public static int hash(int initial, int offset, int length, byte[] bytes) {
      for (int index = offset; index < offset + length; index++) {
         initial = initial * 31 + bytes[index];
      }

      return initial;
   }
}

package unnamed;

import java.math.BigInteger;

/**
 * Arithmetic in the field of 2^255 - 19 on ten-limb numbers (limbs of 26 and 25 bits in turn),
 * used by the point code in PayloadHolder and MultiTypeHolder.
 */
public final class FieldMath {
    private static final BigInteger PRIME = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    /** Bit position of each limb: ceil(25.5 * i). */
    private static final int[] LIMB_BITS = {0, 26, 51, 77, 102, 128, 153, 179, 204, 230};

    private FieldMath() {
    }

    /** out = a * b, reduced to ten limbs. out may be a or b. */
    public static void multiply(long[] out, long[] a, long[] b) {
        long[] wide = new long[19];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // Two odd limbs are each half a bit short of their position, so their product is
                // counted twice.
                long term = a[i] * b[j];
                wide[i + j] += ((i & 1) == 1 && (j & 1) == 1) ? 2 * term : term;
            }
        }
        // Limb i + 10 sits 2^255 above limb i, and 2^255 = 19 in this field.
        for (int i = 18; i >= 10; i--) {
            wide[i - 10] += 19 * wide[i];
        }
        long[] limbs = new long[11];
        System.arraycopy(wide, 0, limbs, 0, 10);
        carry(limbs);
        System.arraycopy(limbs, 0, out, 0, 10);
    }

    /** out = a * a. */
    public static void square(long[] out, long[] a) {
        multiply(out, a, a);
    }

    /** The value as 32 little-endian bytes, fully reduced below 2^255 - 19. */
    public static byte[] toBytes(long[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < 10; i++) {
            value = value.add(BigInteger.valueOf(limbs[i]).shiftLeft(LIMB_BITS[i]));
        }
        byte[] bigEndian = value.mod(PRIME).toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < bigEndian.length; i++) {
            out[i] = bigEndian[bigEndian.length - 1 - i];
        }
        return out;
    }

    /** Carries each limb into the next so that it fits its width; limbs[10] folds back as 19. */
    private static void carry(long[] limbs) {
        limbs[10] = 0;
        for (int i = 0; i < 10; i += 2) {
            long over = limbs[i] / (1L << 26);
            limbs[i] -= over << 26;
            limbs[i + 1] += over;
            over = limbs[i + 1] / (1L << 25);
            limbs[i + 1] -= over << 25;
            limbs[i + 2] += over;
        }
        limbs[0] += 19 * limbs[10];
        limbs[10] = 0;
        long over = limbs[0] / (1L << 26);
        limbs[0] -= over << 26;
        limbs[1] += over;
    }
}

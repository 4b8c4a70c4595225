package unnamed;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Helpers of the media parsers.
 */
public final class MediaUtil {
    /** The first byte of a zlib stream (deflate with a 32K window). */
    private static final int ZLIB_HEADER = 0x78;

    private MediaUtil() {
    }

    /**
     * When the bytes left in input start a zlib stream, inflates them into output (reset to the
     * inflated bytes, its array grown as needed) and returns true. Returns false, with output
     * unchanged, when they are not compressed or cannot be inflated. input is not moved; the
     * inflater is reset afterwards either way.
     */
    public static boolean maybeInflate(ByteReader input, ByteReader output, Inflater inflater) {
        int bytesLeft = input.bytesLeft();
        if (bytesLeft <= 0 || (input.data[input.position] & 0xFF) != ZLIB_HEADER) {
            return false;
        }
        byte[] outputData = output.data;
        if (outputData.length < bytesLeft) {
            outputData = new byte[bytesLeft * 2];
        }
        inflater.setInput(input.data, input.position, bytesLeft);
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(outputData, outputSize, outputData.length - outputSize);
                if (inflater.finished()) {
                    output.reset(outputSize, outputData);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == outputData.length) {
                    outputData = Arrays.copyOf(outputData, outputData.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}

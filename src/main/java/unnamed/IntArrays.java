package unnamed;

/**
 * Helpers for int arrays.
 */
public final class IntArrays {
    private IntArrays() {
    }

    /** The largest value of array; an empty array fails with NoSuchElementException. */
    public static int max(int[] array) {
        if (array.length == 0) {
            Failures.emptyArray();
        }
        int result = array[0];
        for (int i = 1; i < array.length; i++) {
            result = Math.max(result, array[i]);
        }
        return result;
    }
}

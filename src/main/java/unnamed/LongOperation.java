/*
 * Function type that computes a long from bounds, sizes and text direction.
 */
package unnamed;

public interface LongOperation {
    long apply(IntBounds bounds, long windowSize, TextDirection textDirection, long contentSize);
}

/*
 * Declares a layout strategy that measures boxes along a main axis and a cross axis, arranges
 * positions from sizes, and builds the final placement result.
 */
package unnamed;

public interface AudioCodecBridge {
    void processBlock(int total, int[] sizes, int[] positions, ResultLoader resultBuilder);

    int getSampleCount(Box range);

    long computeLength(int min, int max, int crossAxisMax, boolean fill);

    int getFrameCount(Box range);

    PlacementResult createResult(Box[] ranges, ResultLoader resultBuilder, int[] positions, int mainAxisSize, int crossAxisSize);
}

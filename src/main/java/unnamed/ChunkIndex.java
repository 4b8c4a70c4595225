package unnamed;

import java.util.Arrays;

/** A {@link SeekIndex} backed by a chunk index. */
public final class ChunkIndex implements SeekIndex {

  public final int length;

  public final int[] sizes;
  public final long[] offsets;
  public final long[] durationsUs;
  public final long[] timesUs;
  public final long totalDurationUs;

  /**
   * @param sizes The size of each media chunk, in bytes.
   * @param offsets The offset of each media chunk, in bytes.
   * @param durationsUs The duration of each chunk, in microseconds.
   * @param timesUs The media time at which each media chunk starts, in microseconds.
   */
  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;

    length = sizes.length;
    if (length > 0) {
      totalDurationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      totalDurationUs = 0;
    }
  }

  @Override
  public long getDurationUs() {
    return totalDurationUs;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  /**
   * Returns the chunk starting at or before the target time, paired with the following chunk
   * if the target falls after that start; otherwise the first chunk is returned twice.
   *
   * @param timeUs A seek time in microseconds.
   * @return {@link SeekPointPair} for the given timestamp.
   */
  @Override
  public SeekPointPair getSeekPoints(long timeUs) {
    int chunkIndex = Strings.floorIndex(timesUs, timeUs, true);
    SeekPosition firstSeekPoints =
        new SeekPosition(timesUs[chunkIndex], offsets[chunkIndex]);
    if (timesUs[chunkIndex] >= timeUs || chunkIndex == length - 1) {
      return new SeekPointPair(firstSeekPoints, firstSeekPoints);
    } else {
      SeekPosition secondSeekPoints =
          new SeekPosition(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekPointPair(firstSeekPoints, secondSeekPoints);
    }
  }

  @Override
  public String toString() {
    return "ChunkIndex(" + "length=" + length
        + ", sizes=" + Arrays.toString(sizes)
        + ", offsets=" + Arrays.toString(offsets)
        + ", timeUs=" + Arrays.toString(timesUs)
        + ", durationsUs=" + Arrays.toString(durationsUs) + ")";
  }
}

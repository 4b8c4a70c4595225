/*
 * A seek index built from two parallel long arrays, copied into growable arrays of equal length.
 * getSeekPoints binary-searches values against the requested time and builds each SeekPosition
 * from the value and timestamp at one index. It returns either a single matching point or the
 * nearest point at or before the time paired with the next one. The constructor puts a (0, 0)
 * point first when the first value is above zero, so times before the first entry still resolve.
 */
package unnamed;

import java.util.Arrays;

public final class SeekableTimeline implements SeekIndex {
    public final GrowableLongArray timestamps;
    public final GrowableLongArray values;
    public final long durationUs;

    public SeekableTimeline(long durationUs, long[] timestamps, long[] values) {
        boolean sameLength = true;
        if (timestamps.length != values.length) {
            sameLength = false;
        }
        // Both arrays must have the same length so that each index pairs one timestamp with one
        // value.
        FileInfoDialog.checkArgument(sameLength);
        int length = values.length;
        // Empty input, or a first value of zero or below, is copied as given with no extra point.
        if (length <= 0 || values[0] <= 0) {
            GrowableLongArray timestampArray = new GrowableLongArray(length);
            this.timestamps = timestampArray;
            GrowableLongArray valueArray = new GrowableLongArray(length);
            this.values = valueArray;
            timestampArray.addAll(timestamps);
            valueArray.addAll(values);
        } else {
            // The first value lies after zero, so a leading (0, 0) point is added.
            int capacity = length + 1;
            GrowableLongArray timestampArray = new GrowableLongArray(capacity);
            this.timestamps = timestampArray;
            GrowableLongArray valueArray = new GrowableLongArray(capacity);
            this.values = valueArray;
            // Append done by hand: a full array doubles in length, then 0 is written at the
            // current end and the size goes up by one.
            int timestampSize = timestampArray.size;
            long[] timestampData = timestampArray.data;
            if (timestampSize == timestampData.length) {
                timestampArray.data = Arrays.copyOf(timestampData, timestampSize + timestampSize);
            }
            long[] grownTimestampData = timestampArray.data;
            int timestampIndex = timestampArray.size;
            timestampArray.size = timestampIndex + 1;
            grownTimestampData[timestampIndex] = 0;
            int valueSize = valueArray.size;
            long[] valueData = valueArray.data;
            if (valueSize == valueData.length) {
                valueArray.data = Arrays.copyOf(valueData, valueSize + valueSize);
            }
            long[] grownValueData = valueArray.data;
            int valueIndex = valueArray.size;
            valueArray.size = valueIndex + 1;
            grownValueData[valueIndex] = 0;
            timestampArray.addAll(timestamps);
            valueArray.addAll(values);
        }
        this.durationUs = durationUs;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekResult getSeekPoints(long timeUs) {
        GrowableLongArray valueArray = this.values;
        int size = valueArray.size;
        // With no points, both halves of the result are the start position.
        if (size == 0) {
            SeekPosition start = SeekPosition.START;
            return new SeekResult(start, start);
        }
        String deviceInfo = PlatformUtil.DEVICE_INFO;
        // Binary search for the last value not greater than timeUs.
        int high = size - 1;
        int index = 0;
        int low = 0;
        // The loop ends with high at the last index whose value is below timeUs, or -1 when there
        // is none.
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (valueArray.get(mid) < timeUs) {
                low = mid + 1;
                continue;
            }
            high = mid - 1;
        }
        // An exact hit just after high is taken; otherwise the last smaller value, or index 0 when
        // every value is larger. For values [0, 10, 20], timeUs 15 leaves high at 1 and pairs the
        // points at 10 and 20, while timeUs 20 picks index 2 and returns that point twice.
        int next = high + 1;
        if (next < valueArray.size && valueArray.get(next) == timeUs) {
            index = next;
        } else if (high != -1) {
            index = high;
        }
        long value = valueArray.get(index);
        GrowableLongArray timestampArray = this.timestamps;
        SeekPosition position = new SeekPosition(value, timestampArray.get(index));
        // Two different points are returned only when the hit is inexact and a later point exists;
        // past the last value both halves are the last point.
        if (value != timeUs && index != valueArray.size - 1) {
            index++;
            return new SeekResult(position, new SeekPosition(valueArray.get(index), timestampArray.get(index)));
        }
        return new SeekResult(position, position);
    }

    @Override
    public final boolean isSeekable() {
        // Seekable whenever at least one point is stored, including the added leading one.
        return this.values.size > 0;
    }
}

/*
 * Seek map that always reports the stream as seekable. It maps a requested position to a computed
 * one using a converter and fixed frame parameters. The duration is fixed at construction.
 */
package unnamed;

public final class TimeSeekMap implements SeekMapping {
    public final long durationUs;
    public final TimestampConverter delegate;
    public final long frameStep;
    public final long limit;
    public final long firstFrame;
    public final long offset;

    public TimeSeekMap(TimestampConverter delegate, long durationUs, long firstFrame,
                       long frameStep, long offset, long limit) {
        this.delegate = delegate;
        this.durationUs = durationUs;
        this.firstFrame = firstFrame;
        this.frameStep = frameStep;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPointPair getSeekPoints(long pos) {
        // The requested value is first converted by the delegate, then searchPosition combines it
        // with the first frame, frame step, offset and limit.
        long frame = this.delegate.convert(pos);
        long computed = SeekMath.searchPosition(frame, 0L, this.firstFrame,
                this.frameStep, this.offset, this.limit);
        SeekPosition point = new SeekPosition(pos, computed);
        // The same point serves as both neighbours, so a seek lands on exactly one position.
        return new SeekPointPair(point, point);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}

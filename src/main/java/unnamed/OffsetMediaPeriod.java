/*
 * Wraps a child MediaPeriod so its timeline appears shifted by offsetUs. Positions passed down
 * have the offset subtracted, positions returned have it added, and marker values pass through
 * unchanged. prepare registers this object as the child's callback, and child callbacks are
 * forwarded to the caller with this wrapper as their source. The child's sample streams are handed
 * out wrapped in OffsetSampleStream together with the offset.
 */
package unnamed;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public MediaPeriodCallback callback;
    public final long offsetUs;
    public final MediaPeriod mediaPeriod;

    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long offsetUs) {
        this.mediaPeriod = mediaPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public final long seekToUs(long positionUs) {
        // Example: with offsetUs 1_000_000, seeking to 5_000_000 asks the child for 4_000_000; if
        // the child lands on 3_900_000, the caller sees 4_900_000.
        return this.mediaPeriod.seekToUs(positionUs - this.offsetUs) + this.offsetUs;
    }

    @Override
    public final boolean continueLoading(LoadParameters loadParameters) {
        long positionUs = loadParameters.positionUs;
        // A fresh builder copies only the speed, the buffer duration and the shifted position into
        // the new parameters.
        LoadParametersBuilder builder = new LoadParametersBuilder(0);
        builder.speed = loadParameters.speed;
        builder.bufferDurationUs = loadParameters.bufferDurationUs;
        builder.positionUs = positionUs - this.offsetUs;
        return this.mediaPeriod.continueLoading(new LoadParameters(builder));
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final void maybeThrowPrepareError() {
        this.mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // Long.MIN_VALUE is returned as is, since adding the offset would turn the marker into an
        // ordinary, very negative position.
        if (nextLoadPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public final long readDiscontinuity() {
        long readDiscontinuity = this.mediaPeriod.readDiscontinuity();
        // This marker value is returned unchanged instead of being shifted.
        if (readDiscontinuity == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return readDiscontinuity + this.offsetUs;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        long offset = this.offsetUs;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs - offset, seekParameters) + offset;
    }

    @Override
    public final void onContinueLoadingRequested(LoaderCallback mediaPeriod) {
        // getClass acts as a null check, so a callback arriving before prepare has stored one
        // throws a NullPointerException.
        this.callback.getClass();
        this.callback.onContinueLoadingRequested(this);
    }

    @Override
    public final void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        this.callback = mediaPeriodCallback;
        // Registers this wrapper, not the caller, as the child's callback, so onPrepared and
        // onContinueLoadingRequested reach the caller with the wrapper as their source.
        this.mediaPeriod.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        this.callback.getClass();
        this.callback.onPrepared(this);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.mediaPeriod.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] flags, SampleStream[] streams, boolean[] streamFlags, long positionUs) {
        // Unwraps the caller's streams so the child sees its own objects; null slots stay null.
        SampleStream[] childStreams = new SampleStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            OffsetSampleStream offsetSampleStream = (OffsetSampleStream) streams[i];
            childStreams[i] = offsetSampleStream != null ? offsetSampleStream.stream : null;
        }
        long offset = this.offsetUs;
        long selectTracks = this.mediaPeriod.selectTracks(selections, flags, childStreams, streamFlags, positionUs - offset);
        // Rewraps the child's answer: a cleared slot becomes null, a new or different stream gets
        // a new wrapper, and an unchanged stream keeps its existing wrapper.
        for (int i2 = 0; i2 < streams.length; i2++) {
            SampleStream sampleStream = childStreams[i2];
            if (sampleStream == null) {
                streams[i2] = null;
            } else if (streams[i2] == null || ((OffsetSampleStream) streams[i2]).stream != sampleStream) {
                streams[i2] = new OffsetSampleStream(sampleStream, offset);
            }
        }
        return selectTracks + offset;
    }
}

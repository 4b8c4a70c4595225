/*
 * Bundles an audio timestamp object with its source and three long fields. The Object-typed fields
 * let one constructor store an AudioTrack with a new AudioTimestamp, and the other store two
 * ByteBuffers.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class AudioTimestampHolder {
    public final Object timestamp;
    public final Object track;
    public long framePosition;
    public long nanoTime;
    public long latencyUs;

    public AudioTimestampHolder(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }

    /**
     * Fills all fields at once; the AudioTrack constructor leaves the three longs at zero.
     */
    public AudioTimestampHolder(ByteBuffer byteBuffer, long framePosition, long nanoTime, long latencyUs, ByteBuffer byteBuffer2) {
        this.track = byteBuffer;
        this.framePosition = framePosition;
        this.nanoTime = nanoTime;
        this.latencyUs = latencyUs;
        this.timestamp = byteBuffer2;
    }
}

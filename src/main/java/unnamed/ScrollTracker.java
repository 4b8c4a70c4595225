package unnamed;

/**
 * Timing of an edge auto-scroll: it ramps up from startTime and, once endTime is set, ramps down
 * over duration ms; scale is the speed in pixels per ms at full ramp.
 */
public final class ScrollTracker {
    public long startTime;
    public long endTime = -1L;
    public long lastTime;
    public float velocity;
    public int duration = 500;
    public float scale;

    /** The ramp at time now, from 0 to 1 while starting and back to 0 while ending. */
    public float interpolate(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (endTime < 0L || now < endTime) {
            return Math.min(1f, (now - startTime) / (float) duration) * velocity;
        }
        float left = 1f - Math.min(1f, (now - endTime) / (float) duration);
        return velocity * left;
    }
}

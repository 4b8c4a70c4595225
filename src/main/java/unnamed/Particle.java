package unnamed;

/**
 * One dot of the desktop's dissolve effect: HomeScreenView samples an item's snapshot into
 * particles and TopViewDrawing moves, fades and draws them, one step a frame.
 */
public final class Particle {
    /** Frames a second that TopViewDrawing steps at; a particle fades out over its lifetime. */
    public static final float FRAMES_PER_SECOND = 60f;

    public float x;

    public float y;

    public float velocityX;

    public float velocityY;

    public int color;

    public float alpha = 255f;

    /** Alpha taken off each frame. */
    public final float fadeStep;

    public float gravity = 1f;

    /** Angle around the origin, for particles that circle it; both origins 0 for none. */
    public float angle;

    public float originX;

    public float originY;

    /** Frames to wait before moving; while waiting the particle moves down by delaySpeed. */
    public int delay;

    public float delaySpeed;

    /** The y a particle bounces on; 0 for none. */
    public float floorY;

    public Particle(float x, float y, float velocityX, float velocityY, float lifetimeSeconds, int color) {
        this.x = x;
        this.y = y;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.color = color;
        this.fadeStep = 255f / Math.max(1f, lifetimeSeconds * FRAMES_PER_SECOND);
    }
}

package unnamed;

/**
 * Reports layout direction, both as a flag and as a value.
 */
public interface RtlAware extends PixelDensity {

    boolean isRtl();

    Direction getLayoutDirection();
}

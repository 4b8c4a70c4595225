package unnamed;

/**
 * Reports layout direction, both as a flag and as a value.
 */
public interface RtlAware extends MeasureDensity {

    boolean isRtl();

    LayoutDirectionValue getLayoutDirection();
}

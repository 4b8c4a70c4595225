package unnamed;

/** A transfer function of a colour space. */
public interface ColorTransform {
    double transform(double value);
}

package unnamed;

/** Something that a matrix transform is applied to. */
public interface TransformTarget {
}

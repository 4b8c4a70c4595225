package unnamed;

/** An annotation attached to a range of annotated text, such as a StringAnnotation. */
public interface AnnotationItem {
}

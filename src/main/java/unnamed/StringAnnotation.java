/*
 * Wraps one string as an annotation item whose equality, hash and text form all come from that
 * string; equals and hashCode call into value, so it must be non-null.
 */
package unnamed;

public final class StringAnnotation implements AnnotationItem {
  public final String value;

  public StringAnnotation(String value) {
    this.value = value;
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof StringAnnotation) && value.equals(((StringAnnotation) obj).value);
  }

  @Override
  public final int hashCode() {
    return value.hashCode();
  }

  @Override
  public final String toString() {
    return StringUtil.concat("StringAnnotation(value=", value, ")");
  }
}

/*
 * A type that can be linked to another Linkable through attach.
 */
package unnamed;

public interface Linkable {
  public void attach(Linkable link);
}

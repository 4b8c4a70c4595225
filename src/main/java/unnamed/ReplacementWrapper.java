/*
 * Passes the given message to ProtoBase and adds no behaviour.
 */
package unnamed;

public final class ReplacementWrapper extends ProtoBase {
  public ReplacementWrapper(LiteMessage source) {
    super(source);
  }
}

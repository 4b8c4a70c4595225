/*
 * Passes a GeneratedMessage unchanged to the ProtoBase constructor and adds nothing else.
 */
package unnamed;

public final class DelegatingScope extends ProtoBase {
	public DelegatingScope(GeneratedMessage message) {
		super(message);
	}
}

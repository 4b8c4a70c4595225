/*
 * Declares one mapping from an object to another object, on top of ProviderBase.
 */
package unnamed;

public interface ValueMapper extends ProviderBase {
    Object map(Object obj);
}

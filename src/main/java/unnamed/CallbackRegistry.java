/*
 * A provider type that also lets callers register a listener.
 */
package unnamed;

public interface CallbackRegistry extends ProviderBase {
   void registerListener(RegistryListener listener);
}

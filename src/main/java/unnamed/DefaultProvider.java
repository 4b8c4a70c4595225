/*
 * Supplies ProviderContexts.DEFAULT as the default context for ProviderBase implementers.
 */
package unnamed;

public interface DefaultProvider extends ProviderBase {
   default ProviderContext getDefaultContext() {
      return ProviderContexts.DEFAULT;
   }
}

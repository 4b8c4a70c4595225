/*
 * Wraps a KeyFunction and takes equality and hashing from it, so any object that implements both
 * interfaces and has an equal key compares equal.
 */
package unnamed;

public final class WrappedKey implements KeyedCallback, KeyProvider {
   public final KeyFunction key;

   public WrappedKey(KeyFunction key) {
      this.key = key;
   }

   @Override
   public final KeyBase getKey() {
      return this.key;
   }

	@Override
	public final boolean equals(Object other) {
		return (!(other instanceof KeyedCallback) || !(other instanceof KeyProvider)) ?
				false : this.key.equals(((KeyProvider) other).getKey());
	}

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}

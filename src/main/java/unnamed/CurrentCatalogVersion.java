/*
 * Immutable CatalogVersionState that holds one catalog version number; equality, hashing and the
 * text form depend only on that number.
 */
package unnamed;

public final class CurrentCatalogVersion implements CatalogVersionState {
   public final int catalogVersion;

   public CurrentCatalogVersion(int catalogVersion) {
      this.catalogVersion = catalogVersion;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      // Other CatalogVersionState implementations are never equal to this one, even if they hold
      // the same number.
      if (!(other instanceof CurrentCatalogVersion)) {
         return false;
      }
      CurrentCatalogVersion version = (CurrentCatalogVersion) other;
      return this.catalogVersion == version.catalogVersion;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.catalogVersion);
   }

   @Override
   public final String toString() {
      return StringUtil.concat("Current(catalogVersion=", this.catalogVersion, ")");
   }
}

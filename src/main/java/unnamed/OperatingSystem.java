/*
 * Immutable value holding a platform, a version, a build version and a jailbroken flag. Equality,
 * hashing and text are all built from these four fields.
 */
package unnamed;

public final class OperatingSystem extends OsInfo {
   public final String buildVersion;
   public final boolean jailbroken;
   public final int platform;
   public final String version;

   public OperatingSystem(String version, int platform, String buildVersion, boolean jailbroken) {
      this.platform = platform;
      this.version = version;
      this.buildVersion = buildVersion;
      this.jailbroken = jailbroken;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }
      // Equality compares platform and jailbroken by value and both strings with equals. version
      // and buildVersion must be non-null, or equals and hashCode throw NullPointerException.
      if (other instanceof OsInfo) {
         OperatingSystem that = (OperatingSystem) (OsInfo) other;
         if (this.platform == that.platform
               && this.version.equals(that.version)
               && this.buildVersion.equals(that.buildVersion)
               && this.jailbroken == that.jailbroken) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Each field is folded in by XOR and then multiplied by 1000003. The boolean adds 1231 for
      // true and 1237 for false, the same values Boolean.hashCode uses.
      int hash = (((this.platform ^ 1000003) * 1000003 ^ this.version.hashCode()) * 1000003 ^ this.buildVersion.hashCode()) * 1000003;
      return (this.jailbroken ? 1231 : 1237) ^ hash;
   }

   @Override
   public final String toString() {
      // Produces text such as OperatingSystem{platform=1, version=14, buildVersion=abc,
      // jailbroken=false}.
      StringBuilder sb = new StringBuilder("OperatingSystem{platform=");
      int platform = this.platform;
      String version = this.version;
      String buildVersion = this.buildVersion;
      boolean jailbroken = this.jailbroken;
      sb.append(platform);
      sb.append(", version=");
      sb.append(version);
      sb.append(", buildVersion=");
      sb.append(buildVersion);
      sb.append(", jailbroken=");
      sb.append(jailbroken);
      sb.append("}");
      return sb.toString();
   }
}

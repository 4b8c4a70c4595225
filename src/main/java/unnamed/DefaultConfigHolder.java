/*
 * Builds one shared pc1 from a ps2 factory, once, when the class loads.
 */
package unnamed;

public abstract class DefaultConfigHolder {
   public static final pc1 DEFAULT_CONFIG;

   static {
      ps2 factory = new ps2((byte) 13);
      DEFAULT_CONFIG = new pc1(factory, (byte) 0);
   }
}

/*
 * Sets DEFAULT_VALUE to 0; class loading also makes two calls whose results are discarded.
 */
package unnamed;

public abstract class TimingConstants {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      ColorUtil.toColorLong((int) 4284900966L);
      Task.schedule(0.0f, 3);
   }
}

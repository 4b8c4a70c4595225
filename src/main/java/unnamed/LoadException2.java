/*
 * Exception that carries only a message, passed on to BaseException.
 */
package unnamed;

public final class LoadException2 extends BaseException {
   private static final long serialVersionUID = 3283890091615336259L;

   public LoadException2(String message) {
      super(message);
   }
}

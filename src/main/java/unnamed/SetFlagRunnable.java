/*
 * Runnable that sets the shared AtomicBoolean to true when run; every kind value leads to the same
 * action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
   public final byte kind;
   public final AtomicBoolean flag;

   public SetFlagRunnable(AtomicBoolean flag, byte kind) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            flag.set(true);
            return;
         default:
            flag.set(true);
            return;
      }
   }
}

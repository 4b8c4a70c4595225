/*
 * Minimal IInterface that hands back the IBinder given to its constructor from asBinder,
 * unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderWrapper implements IInterface {

   public final IBinder binder;


   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public BinderWrapper(IBinder binder) {
      this.binder = binder;
   }
}

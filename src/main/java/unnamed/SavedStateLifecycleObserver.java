/*
 * Links one keyed result callback in the jg0 registry to lifecycle events. On start it registers
 * the callback and restorer under the key and delivers any result already waiting for that key. On
 * stop it unregisters them, and on destroy it calls registry.f(key).
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateLifecycleObserver implements m03 {
   public final jg0 registry;
   public final String key;
   public final m4 callback;
   public final q4 restorer;

   public SavedStateLifecycleObserver(jg0 registry, String key, m4 callback, q4 restorer) {
      this.registry = registry;
      this.key = key;
      this.callback = callback;
      this.restorer = restorer;
   }

   @Override
   public final void g(r03 owner, c03 event) {
      jg0 registry = this.registry;
      Map callbacks = registry.e;
      String key = this.key;
      if (c03.ON_START == event) {
         Bundle pendingResults = registry.g;
         LinkedHashMap parsedResults = registry.f;
         callbacks.put(key, new u4(this.callback, this.restorer));
         // Deliver a result that arrived while no callback was registered
         if (parsedResults.containsKey(key)) {
            Object result = parsedResults.get(key);
            parsedResults.remove(key);
            this.callback.l(result);
         }

         l4 pending = (l4) aj2.j(pendingResults, key, l4.class);
         if (pending != null) {
            // A bundled pending result is removed first, then turned into a value through
            // restorer.B with its r and q fields before delivery.
            pendingResults.remove(key);
            this.callback.l(this.restorer.B(pending.r, pending.q));
         }
      } else if (c03.ON_STOP == event) {
         callbacks.remove(key);
      } else if (c03.ON_DESTROY == event) {
         registry.f(key);
      }
   }
}

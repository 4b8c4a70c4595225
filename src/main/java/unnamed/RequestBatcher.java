/*
 * Keeps a handles map that changes only when queued requests are replayed, plus a cache of lazily
 * created InsertItemTask objects per key. enqueue queues a removal request. flush applies every
 * pending entry in list order under lock, putting KeyedValue pairs into handles and removing
 * RemovalRequest keys, then empties the queue. The constructor adds an ApplyCallback bound to this
 * batcher to the global apply-observer list, and clear disposes the handle wrapping it and empties
 * all three collections.
 */
package unnamed;

import java.util.ArrayList;

public final class RequestBatcher extends AbstractBatcher {
   public final PropertyBag handles = MapUtils.newMap();
   public final ArrayList pending = new ArrayList();
   public final PropertyBag cache;
   public final ObserverHandle flusher;

   public RequestBatcher() {
      super((byte)1);
      PropertyBag bag = new PropertyBag();
      this.cache = bag;
      ApplyCallback flush = new ApplyCallback(this, (byte)18);

      ObserverRegistry.sync(ObserverRegistry.globalState);
      synchronized(ObserverRegistry.lock) {
         ObserverRegistry.applyObservers = CollectionUtils.plus(ObserverRegistry.applyObservers, flush);
      }

      this.flusher = new ObserverHandle(flush, (byte)29);
   }

   @Override
   public final void enqueue(RequestKey key) {
      this.pending.add(new RemovalRequest(key));
   }

   @Override
   public final void flush() {
      synchronized(lock) {
         ArrayList requests = this.pending;
         int size = requests.size();

         for (int index = 0; index < size; index++) {
            PendingRequest request = (PendingRequest)requests.get(index);
            if (request instanceof KeyedValue) {
               MapUtils.put(this.handles, ((KeyedValue)request).key, ((KeyedValue)request).value);
            } else {
               if (!(request instanceof RemovalRequest)) {
                  // Any other request type throws here, leaving the remaining entries unapplied
                  // and pending uncleared.
                  throw new UnexpectedTypeException();
               }

               MapUtils.remove(this.handles, ((RemovalRequest)request).key);
            }
         }
      }

      this.pending.clear();
   }

   @Override
   public final void clear() {
      this.flusher.dispose();
      this.pending.clear();
      this.cache.clear();
      synchronized(lock) {
         this.handles.clear();
      }
   }

   @Override
   public final DbTask lookup(RequestKey key) {
      PropertyBag bag = this.cache;
      DbTask newItem = (DbTask)bag.get(key);
      if (newItem == null) {
         newItem = new InsertItemTask(this, key, (byte)4);
         // A negative indexOf result marks an absent key, and ~index turns it into a slot; for
         // example, -3 becomes 2.
         int index = bag.indexOf(key);
         if (index < 0) {
            index = ~index;
         }

         Object[] values = bag.values;
         Object previous = values[index];
         bag.keys[index] = key;
         values[index] = newItem;
      }

      return newItem;
   }

   @Override
   public final void remove(ScopeKey key) {
      this.cache.remove(key);
      this.enqueue(key);
      // Flushing at once means handles no longer holds the key when remove returns.
      this.flush();
   }
}

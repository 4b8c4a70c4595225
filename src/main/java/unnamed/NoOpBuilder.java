/*
 * Event builder that records nothing. Every setter returns the same instance, so call chains still
 * run, and build returns null. isNoOp reports true and isEnabled reports false, so callers must
 * check these or handle a null event.
 */
package unnamed;

public final class NoOpBuilder implements EventBuilder {
   @Override
   public final EventBuilder markStart() {
      return this;
   }

   @Override
   public final EventBuilder setName(String value) {
      return this;
   }

   @Override
   public final EventBuilder addLabel(String value) {
      return this;
   }

   @Override
   public final EventBuilder setCode(int value) {
      return this;
   }

   @Override
   public final EventBuilder setType(int value) {
      return this;
   }

   @Override
   public final EventBuilder setDetail(String value) {
      return this;
   }

   @Override
   public final EventBuilder setSource(EventSource source) {
      return this;
   }

   @Override
   public final Event build() {
      // The empty synchronized block only takes and releases this object's lock, which orders
      // memory with other code locking the same instance.
      synchronized (this) {}
      return null;
   }

   @Override
   public final EventBuilder setResponseInfo(ResponseInfoParcel responseInfo) {
      return this;
   }

   @Override
   public final EventBuilder setError(Throwable error) {
      return this;
   }

   @Override
   public final EventBuilder setFlag(boolean value) {
      return this;
   }

   @Override
   public final EventBuilder markEnd() {
      return this;
   }

   @Override
   public final boolean isNoOp() {
      synchronized (this) {}
      return true;
   }

   @Override
   public final boolean isEnabled() {
      synchronized (this) {}
      return false;
   }
}

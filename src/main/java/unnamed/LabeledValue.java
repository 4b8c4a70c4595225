/*
 * Invokable that, when invoked, casts the scope to Scope3 and passes it with the stored label,
 * weight, delay and a computed flags value to LabelLayout.layout.
 */
package unnamed;

public final class LabeledValue implements Invokable {
   public final String label;
   public final float weight;
   public final long delayMillis;

   /**
    * The int argument is discarded; only weight, delay and label are kept.
    */
   public LabeledValue(float weight, int unused, long delayMillis, String label) {
      this.label = label;
      this.weight = weight;
      this.delayMillis = delayMillis;
   }

   @Override
   public Object invoke(Object scope, Object changed) {
      Scope3 composeScope = (Scope3)scope;
      int flags = ay7.r(49);
      LabelLayout.layout(this.label, this.weight, this.delayMillis, composeScope, flags);
      return ty5.a;
   }
}

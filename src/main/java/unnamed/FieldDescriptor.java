/*
 * Identifies a field by its name and a property map, with value equality over both.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
   public final String name;
   public final Map properties;

   public FieldDescriptor(String name, Map properties) {
      this.name = name;
      this.properties = properties;
   }

   /**
    * Creates a name-only descriptor with an empty map, so two descriptors made from the same name
    * are equal.
    */
   public static FieldDescriptor a(String name) {
      return new FieldDescriptor(name, Collections.EMPTY_MAP);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
         return result;
      } else {
         if(other instanceof FieldDescriptor) {
            FieldDescriptor descriptor = (FieldDescriptor)other;
            // Both the name and the property map must be equal; maps compare by entries.
            if(this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the same two parts that equals compares, keeping equal descriptors on equal
      // hashes.
      return this.name.hashCode() * 31 + this.properties.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      String text = this.name;
      builder.append(text);
      builder.append(", properties=");
      // Only the map's values are printed, not its keys.
      text = this.properties.values().toString();
      builder.append(text);
      builder.append("}");
      return builder.toString();
   }
}

/*
 * Reads any JSON value into plain Java objects and writes an arbitrary object by delegating to the
 * adapter for its runtime class. Arrays become ArrayList, objects become ConfigurableCollection
 * instances used as maps, and scalars become strings, numbers, Booleans or null. read walks nested
 * containers with an explicit stack instead of recursion, so nesting depth does not grow the call
 * stack.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectTypeAdapter extends TypeAdapter {
   public static final ObjectAdapterFactory FACTORY = new ObjectAdapterFactory(1);
   public final JsonParser2 gson;
   /**
    * Passed to Formatter.readNumber for every number token.
    */
   public final int numberStrategy;

   public ObjectTypeAdapter(JsonParser2 gson, int numberStrategy) {
      this.gson = gson;
      this.numberStrategy = numberStrategy;
   }

   // Reads a value that is neither an array nor an object.
   public final Serializable readTerminal(int token, JsonReader in) throws JsonReadException {
      // Token kinds used here are 5 string, 6 number, 7 boolean and 8 null; kinds 0 and 2 are the
      // array and object openers handled in read.
      switch (MathUtils.ordinal(token)) {
         case 5:
            return in.nextString();
         case 6:
            return Formatter.readNumber(this.numberStrategy, in);
         case 7:
            return in.nextBoolean();
         case 8:
            in.nextNull();
            break;
         default:
            Errors.fail("Unexpected token: ".concat(HashCombiner.tokenName(token)));
      }

      return null;
   }

   @Override
   public final Object read(JsonReader in) throws JsonReadException {
      int token = in.peek();
      int kind = MathUtils.ordinal(token);
      Object current;
      // Kind 0 opens an array and kind 2 an object; anything else leaves current null, and the
      // whole input is read as a single scalar.
      if (kind != 0) {
         if (kind != 2) {
            current = null;
         } else {
            in.beginObject();
            current = new ConfigurableCollection(true);
         }
      } else {
         in.beginArray();
         current = new ArrayList();
      }

      if (current == null) {
         return this.readTerminal(token, in);
      } else {
         // containers still being filled, innermost last
         ArrayDeque stack = new ArrayDeque();

         // Each pass of the outer loop finishes one container, closes it and pops back to its
         // parent.
         while(true) {
            while(in.hasNext()) {
               String name;
               // Only object members carry a name; array elements get null.
               if (current instanceof Map) {
                  name = in.nextName();
               } else {
                  name = null;
               }

               token = in.peek();
               kind = MathUtils.ordinal(token);
               Object value;
               if (kind != 0) {
                  if (kind != 2) {
                     value = null;
                  } else {
                     in.beginObject();
                     value = new ConfigurableCollection(true);
                  }
               } else {
                  in.beginArray();
                  value = new ArrayList();
               }

               boolean isNested;
               if (value != null) {
                  isNested = true;
               } else {
                  isNested = false;
               }

               if (value == null) {
                  value = this.readTerminal(token, in);
               }

               // A container that is not a List is cast to Map, so every object container must be
               // a Map.
               if (current instanceof List) {
                  ((List)current).add(value);
               } else {
                  ((Map)current).put(name, value);
               }

               // The child is stored in its parent before descending, so it is filled in place.
               // For [1,{"a":2}] the map is added to the list, the list is pushed, and the map
               // stays current until its closing brace pops the list back.
               if (isNested) {
                  stack.addLast(current);
                  current = value;
               }
            }

            if (current instanceof List) {
               in.endArray();
            } else {
               in.endObject();
            }

            // An empty stack means the root container just closed, so it is the finished result.
            if (stack.isEmpty()) {
               return current;
            }

            current = stack.removeLast();
         }
      }
   }

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      if (value == null) {
         out.nullValue();
      } else {
         Class type = value.getClass();
         JsonParser2 gson = this.gson;
         TypeAdapter adapter = gson.getAdapter(new TypeToken(type));
         // When the runtime type resolves back to this adapter, delegating would call this method
         // again with the same value, so an empty object is written instead.
         if (adapter instanceof ObjectTypeAdapter) {
            out.beginObject();
            out.endObject();
         } else {
            adapter.write(out, value);
         }
      }

   }
}

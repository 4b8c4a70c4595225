/*
 * Maps one object to another through a single apply call.
 */
package unnamed;

public interface Transformer {
   Object apply(Object input);
}

/*
 * Subinterface of raw java.util.function.Function that declares no members.
 */
package unnamed;

import java.util.function.Function;

public interface FunctionAlias extends Function {
}

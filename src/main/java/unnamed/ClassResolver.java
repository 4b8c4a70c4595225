/*
 * Reports whether a class is supported and supplies its MessageInfo adapter.
 */
package unnamed;

public interface ClassResolver {
    boolean supports(Class type);

    MessageInfo getAdapter(Class type);
}

/*
 * Creates a FactoryItem from an integer type and a display name.
 */
package unnamed;

public interface ItemFactory {
    FactoryItem create(int type, String displayName);
}

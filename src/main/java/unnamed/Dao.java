/*
 * Interface that adds no members of its own to wy1.
 */
package unnamed;

public interface Dao extends wy1 {}

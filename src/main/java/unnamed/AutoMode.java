/*
 * Three-valued switch with ordinals in the order AUTOMATIC, ENABLED, DISABLED.
 */
package unnamed;

public enum AutoMode {
    AUTOMATIC,
    ENABLED,
    DISABLED;
}

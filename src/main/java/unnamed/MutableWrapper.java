/*
 * Subclass of wo9 that passes its yo9 argument unchanged to wo9's constructor.
 */
package unnamed;

public final class MutableWrapper extends wo9 {
    public MutableWrapper(yo9 project) {
        super(project);
    }
}

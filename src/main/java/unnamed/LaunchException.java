/*
 * An AppException subtype that adds nothing beyond its two constructors and a fixed serial
 * version.
 */
package unnamed;

public final class LaunchException extends AppException
{
    private static final long serialVersionUID = -1328383839915898987L;
    
    public LaunchException() {
    }
    
    public LaunchException(final String s) {
        super(s);
    }
}

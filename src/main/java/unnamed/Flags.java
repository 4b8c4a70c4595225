/*
 * Loading this class constructs one FlagSet with value 0 and discards it.
 */
package unnamed;

public abstract class Flags
{
	public static final int DEFAULT_VALUE = 0;

	static
	{
		new FlagSet(DEFAULT_VALUE);
	}
}

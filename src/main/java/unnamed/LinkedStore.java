package unnamed;

import java.util.LinkedHashMap;

public final class LinkedStore extends BaseHolder
{
	/**
	 * A LinkedHashMap, so iteration follows insertion order.
	 */
	public final LinkedHashMap entries;

	/** The entries of a ScopeSet, with their order links; head is the first index. */
	public Object[] keys = new Object[0];
	public long[] links = new long[0];
	public int head = Integer.MAX_VALUE;

	public LinkedStore() {
		entries = new LinkedHashMap<>();
	}
}

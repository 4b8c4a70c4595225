package unnamed;

import java.util.LinkedHashMap;

public final class LinkedStore extends BaseHolder
{
	/**
	 * A LinkedHashMap, so iteration follows insertion order.
	 */
	public final LinkedHashMap entries;

	public LinkedStore() {
		entries = new LinkedHashMap<>();
	}
}

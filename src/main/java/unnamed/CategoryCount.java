/*
 * Value type that pairs a category name with a widget count. It has a direct constructor and a
 * serialization constructor driven by a presence mask.
 */
package unnamed;

public final class CategoryCount {
	public static final CategoryCountCompanion Companion = new CategoryCountCompanion();
	
	public final String name;
	
	public final int widgetCount;

	public CategoryCount(String name, int i) {
		// Calling getClass on a null name throws NullPointerException, so a null name is rejected.
		name.getClass();
		this.name = name;
		this.widgetCount = i;
	}

	public CategoryCount(String name, int seen, int i) {
		// Bit 0, the name, is required. Without it j22.u is called, and the throw null that
		// follows means the constructor cannot finish normally.
		if (1 != (seen & 1)) {
			j22.u(seen, 1, CategoryCountSerializer.INSTANCE.getDescriptor());
			throw null;
		} else {
			this.name = name;
			// When bit 1 is clear, widgetCount was absent and defaults to 0.
			if ((seen & 2) == 0) {
				this.widgetCount = 0;
			} else {
				this.widgetCount = i;
			}
		}
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CategoryCount)) {
			return false;
		}
		CategoryCount categoryCount = (CategoryCount) other;
		if (!sk2.h(this.name, categoryCount.name)) {
			return false;
		}
		if (this.widgetCount != categoryCount.widgetCount) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int hashCode = this.name.hashCode();
		// Standard 31-multiplier combination of the name hash and the count hash.
		int i = ((hashCode * 31) + Integer.hashCode(this.widgetCount));
		return i;
	}

	public final String toString() {
		return ("CategoryCount(name=" + this.name + ", widgetCount=" + this.widgetCount + ")");
	}
}

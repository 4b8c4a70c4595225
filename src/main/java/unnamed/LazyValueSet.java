package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** A set of values from providers: providers that come before values exists wait in pendingProviders. */
public final class LazyValueSet {
    public final List<ValueProvider> pendingProviders = new ArrayList<>();
    public Set<Object> values;
}

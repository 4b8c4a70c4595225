package unnamed;

import java.util.List;

/** A mediation adapter's settings: the class names under which it may be installed. */
public final class AdapterConfig {
    public final List<String> adapterClassNames;

    public AdapterConfig(List<String> adapterClassNames) {
        this.adapterClassNames = adapterClassNames;
    }
}

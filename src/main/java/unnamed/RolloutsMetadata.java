package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/** A config container: its values, the active rollouts and the template version. */
public final class RolloutsMetadata {
    public final JSONObject configs;
    public final JSONArray rollouts;
    public final long templateVersion;

    public RolloutsMetadata(JSONObject configs, JSONArray rollouts, long templateVersion) {
        this.configs = configs;
        this.rollouts = rollouts;
        this.templateVersion = templateVersion;
    }
}

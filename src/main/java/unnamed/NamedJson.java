/*
 * Immutable pair of a name and a JSON object, both fixed at construction and stored as given.
 */
package unnamed;

import org.json.JSONObject;

public final class NamedJson
    {
    public final String     name;
    public final JSONObject payload;

    public NamedJson(String referenceType, JSONObject jsonObject)
        {
        super();
        name = referenceType;
        payload = jsonObject;
        }
    }

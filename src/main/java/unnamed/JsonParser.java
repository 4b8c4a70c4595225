/*
 * Builds a JsonModel from a Source and a JSON object; may throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    JsonModel parse(Source model, JSONObject jsonObject) throws JSONException;
}

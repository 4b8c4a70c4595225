/*
 * Declares a final subclass of org.json.JSONObject that adds no fields or methods of its own.
 */
package unnamed;

import org.json.JSONObject;

public final class AppJsonObject extends JSONObject {
}

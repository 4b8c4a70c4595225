/*
 * Builds a fresh HashMap on each call and has every ResourceType in the held set fill it, in one
 * of three modes: plain, with an Android Context and View, or target-specific.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class ActionCollector {

  public final Set resources;
  public final Target transform;

  public ActionCollector(Target transform, Set objects) {
    this.resources = objects;
    this.transform = transform;
  }

  public final HashMap collectBasic() {
    HashMap map = new HashMap<>();
    // The raw set is cast per element, so a member that is not a ResourceType fails with
    // ClassCastException; fill order follows the set's iteration order.
    for (ResourceType resType : (Set<ResourceType>) resources) {
      resType.collectBasic(map);
    }
    return map;
  }

  public final HashMap collectWithContext(Context context, View view) {
    HashMap map = new HashMap<>();
    for (ResourceType resType : (Set<ResourceType>) resources) {
      resType.collectWithContext(map, context, view);
    }
    return map;
  }

  public final HashMap collectForTarget() {
    HashMap map = new HashMap<>();
    for (ResourceType resType : (Set<ResourceType>) resources) {
      resType.collectForTarget(map);
    }
    return map;
  }
}

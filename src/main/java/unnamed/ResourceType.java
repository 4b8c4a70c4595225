package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

/** One kind of resource that puts its entries into the maps ActionCollector fills. */
public interface ResourceType {
    void collectBasic(HashMap map);

    void collectWithContext(HashMap map, Context context, View view);

    void collectForTarget(HashMap map);
}

package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Builds one of an ElementNode's lazy lookups, picked by kind: 0 the attributes keyed by their
 * lowercased local name; 1 the direct children grouped by their normalizedName, in order.
 */
public final class NodeValueLoader implements InstanceProvider {
    public final ElementNode node;
    public final byte kind;

    public NodeValueLoader(ElementNode node, byte kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (this.kind == 0) {
            HashMap values = new HashMap(this.node.attributes.size() * 2);
            Iterator it = this.node.attributes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Named as ElementNode names its tag: the part after the last ':' in lowercase.
                String name = StringUtils.substringAfterLast((String) entry.getKey(), ':').toLowerCase(Locale.ROOT);
                values.put(name, entry.getValue());
            }
            return values;
        }
        HashMap groups = new HashMap();
        Iterator it = this.node.children.iterator();
        while (it.hasNext()) {
            ElementNode child = (ElementNode) it.next();
            ArrayList list = (ArrayList) groups.get(child.normalizedName);
            if (list == null) {
                list = new ArrayList();
                groups.put(child.normalizedName, list);
            }
            list.add(child);
        }
        return groups;
    }
}

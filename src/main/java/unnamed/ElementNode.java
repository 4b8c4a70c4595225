/*
 * Represents one element of a parsed markup tree. It holds the tag, an attribute map, a parent
 * link, ordered content that mixes text strings with child nodes, and a separate list of child
 * elements. Name lookups match on normalizedName: the part of the tag after the last ':',
 * lowercased in the root locale, so callers must pass lowercase local names. Searches walk the
 * children list depth first, while text extraction walks the content list. Two LazyValue fields
 * wrap NodeValueLoader instances built with kinds 0 and 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class ElementNode {
    public final String tag;
    public final HashMap attributes;
    public final ElementNode parent;
    public final String normalizedName;
    public final ArrayList children = new ArrayList(2);
    public final ArrayList content = new ArrayList(1);
    public final HashMap attributeIndex = new HashMap(4);
    public final HashMap childIndex = new HashMap(4);
    public final LazyValue attributeValues;
    public final LazyValue childValues;

    /**
     * Recurses through content in order, so nested text appears where its element sat. For
     * example, content ["a", element holding "x", "c"] yields "axc".
     */
    public static void appendTo(ElementNode elementNode, StringBuilder sb) {
        Iterator it = elementNode.content.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof String) {
                sb.append((String) next);
            } else {
                appendTo((ElementNode) next, sb);
            }
        }
    }

    public final String attribute(String str) {
        return (String) this.attributes.get(str);
    }

    /**
     * Checks direct children only and returns the first match in list order, or null.
     */
    public final ElementNode child(String str) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ElementNode elementNode = (ElementNode) it.next();
            if (ObjectUtils.areEqual(elementNode.normalizedName, str)) {
                return elementNode;
            }
        }
        return null;
    }

    /**
     * Runs in pre-order: a matching node is added before anything matched inside it, and the
     * search continues inside matched nodes, so nested matches are all collected.
     */
    public final void collectDescendants(String[] strArr, ArrayList arrayList) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ElementNode elementNode = (ElementNode) it.next();
            if (ArrayUtil.indexOf(elementNode.normalizedName, strArr) >= 0) {
                arrayList.add(elementNode);
            }
            elementNode.collectDescendants(strArr, arrayList);
        }
    }

    public final ArrayList getDescendants(String... strArr) {
        ArrayList arrayList = new ArrayList();
        collectDescendants(strArr, arrayList);
        return arrayList;
    }

    /**
     * Returns the first match in depth-first pre-order and stops the whole search as soon as one
     * is found; returns null when nothing matches.
     */
    public final ElementNode findDescendant(String... strArr) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ElementNode elementNode = (ElementNode) it.next();
            if (ArrayUtil.indexOf(elementNode.normalizedName, strArr) >= 0) {
                return elementNode;
            }
            ElementNode findDescendant = elementNode.findDescendant(Arrays.copyOf(strArr, strArr.length));
            if (findDescendant != null) {
                return findDescendant;
            }
        }
        return null;
    }

    /**
     * Example: tag "svg:rect" with two attributes and no children gives "<svg:rect 2 attrs, 0
     * children>".
     */
    @Override
    public final String toString() {
        int size = this.attributes.size();
        int size2 = this.children.size();
        StringBuilder sb = new StringBuilder("<");
        sb.append(this.tag);
        sb.append(" ");
        sb.append(size);
        sb.append(" attrs, ");
        return StringConcat.toStringWith(sb, size2, " children>");
    }

    public ElementNode(String str, HashMap hashMap, ElementNode elementNode) {
        this.tag = str;
        this.attributes = hashMap;
        this.parent = elementNode;
        // Example: "svg:Rect" becomes "rect".
        this.normalizedName = StringUtils.substringAfterLast(str, ':').toLowerCase(Locale.ROOT);
        this.attributeValues = new LazyValue(new NodeValueLoader(this, (byte) 0));
        this.childValues = new LazyValue(new NodeValueLoader(this, (byte) 1));
    }
}

package unnamed;

/** A node of a doubly linked list, as LinkedNodeIterator walks it. */
public class LinkNode {
    public LinkNode next;
    public LinkNode previous;
}

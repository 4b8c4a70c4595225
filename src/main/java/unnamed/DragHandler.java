/*
 * Routes platform drag events into a tree of drag-and-drop nodes whose root is created here. On
 * drag start, a visitor walks the root and then its descendants, collecting acceptance. Each node
 * in activeNodes is then told the drag started. Moves, drops, enters and exits go straight to the
 * root. On drag end, another visitor walks the tree and then activeNodes is emptied for the next
 * drag.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragHandler implements View.OnDragListener, DragAndDropManager {

    public final DragAndDropNode rootNode;

    public final NodeSet activeNodes;

    public final KeyWrapper listener;

    public DragHandler() {
        DragAndDropNode node = new DragAndDropNode();
        node.position = 0L;
        this.rootNode = node;
        this.activeNodes = new NodeSet(0);
        this.listener = new KeyWrapper(this);
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // One wrapper of the event is shared by the start, move and end handling below.
        ImageScaleDelegate imageScaleDelegate = new ImageScaleDelegate(dragEvent, (byte) 7);
        int action = dragEvent.getAction();
        TraversalAction continueTraversal = TraversalAction.ContinueTraversal;
        NodeSet nodes = this.activeNodes;
        DragAndDropNode root = this.rootNode;
        // The action codes are the standard DragEvent values: 1 start, 2 location, 3 drop, 4 end,
        // 5 entered, 6 exited.
        if (action != 1) {
            if (action != 2) {
                if (action != 3) {
                    if (action != 4) {
                        switch (action) {
                            case 5:
                                root.onEntered();
                                return false;
                            case 6:
                                root.onExited();
                                return false;
                        }
                    } else {
                        DragEndVisitor endVisitor = new DragEndVisitor(imageScaleDelegate, (byte) 20);
                        // Descendants are visited only when the root asks traversal to continue.
                        if (endVisitor.visit(root) == continueTraversal) {
                            NodeTraversal.visitDescendants(root, endVisitor);
                        }
                        // Clearing after the end walk keeps nodes from this drag out of the next
                        // drag's onStarted pass.
                        nodes.clear();
                        return false;
                    }
                } else {
                    // Only the drop reports the root's own result back to the platform.
                    return root.onDrop();
                }
            } else {
                root.onMoved(imageScaleDelegate);
            }
        } else {
            // The start visitor sets accepted.element; the platform only keeps sending events for
            // this drag if true is returned.
            BooleanRef accepted = new BooleanRef();
            DragStartVisitor startVisitor = new DragStartVisitor(imageScaleDelegate, this.rootNode, accepted);
            if (startVisitor.visit(this.rootNode) == continueTraversal) {
                NodeTraversal.visitDescendants(this.rootNode, startVisitor);
            }
            boolean result = accepted.element;
            NodeSetIterator iterator = new NodeSetIterator(nodes);
            while (iterator.hasNext()) {
                ((DragAndDropNode) iterator.next()).onStarted();
            }
            return result;
        }
        // Location events and unknown actions fall through to false.
        return false;
    }
}

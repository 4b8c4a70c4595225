/*
 * Parent-data mapper that sets the alignment from state onto layout parent data. It reuses an
 * incoming LayoutParentData, or creates one when the input is null or of another type.
 */
package unnamed;

public final class StateUpdateNode extends Node implements ValueMapper {
    public AlignmentValue state;

    @Override
    public final Object map(Object obj) {
        LayoutParentData parentData;
        if (obj instanceof LayoutParentData) {
            parentData = (LayoutParentData) obj;
        } else {
            parentData = null;
        }
        // Non-LayoutParentData input is dropped and replaced with a fresh object, so only the
        // alignment is carried over.
        if (parentData == null) {
            parentData = new LayoutParentData();
        }
        AlignmentValue alignment = this.state;
        // The alignment is overwritten on every call, so the latest state wins.
        parentData.alignment = new AlignmentWrapper(alignment);
        return parentData;
    }
}

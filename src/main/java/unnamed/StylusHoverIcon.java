/*
 * Pointer icon subtype that accepts only types 3 and 4 and reports a fixed class-name string as
 * its type name; construction passes straight to PointerIconBase.
 */
package unnamed;

public final class StylusHoverIcon extends PointerIconBase {
    @Override
    public final boolean isValidType(int type) {
        return type == 3 || type == 4;
    }

    @Override
    public final Object getTypeName() {
        return "androidx.compose.ui.input.pointer.StylusHoverIcon";
    }

    public StylusHoverIcon(IconSource iconSource, IconConfig resources) {
        super(iconSource, resources);
    }
}

/*
 * Modifier node that passes a hover icon to the holder found by aj2.i for ui0.w. When it is given
 * null, it uses aj2.t instead.
 */
package unnamed;

public final class PointerHoverIconModifierNode extends mb2 {
	public PointerHoverIconModifierNode(wc coordinator, h81 kind) {
		super(coordinator, kind);
	}

	@Override
	public final void O0(q84 icon) {
		q84 icon2;
		r84 state = (r84) aj2.i(this, ui0.w);
		// If no state is found, the call does nothing.
		if (state != null) {
			o9 iconHolder = (o9) state;
			if (icon == null) {
				q84.a.getClass();
				icon2 = aj2.t;
			} else {
				icon2 = icon;
			}
			da helper = da.a;
			helper.a(iconHolder.b, icon2);
		}
	}

	@Override
	public final Object m() {
		return "androidx.compose.ui.input.pointer.PointerHoverIcon";
	}
}

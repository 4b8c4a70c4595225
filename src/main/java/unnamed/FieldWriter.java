/*
 * Two-argument callback that renders FieldContent with the stored Modifier in the given
 * RenderScope, passing the stored change bits with the lowest bit forced on.
 */
package unnamed;

    public final class FieldWriter implements Invokable {
        public final byte changed;
        public final Modifier writer;

        public FieldWriter(Modifier modifier, int arg) {
            this.writer = modifier;
            // Narrowed to a byte, so only the low eight bits of arg are kept.
            this.changed = (byte) arg;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // A first argument that is not a RenderScope, or a second that is null or not an
            // Integer, makes a cast or getClass throw.
            RenderScope scope = (RenderScope) obj;
            ((Integer) obj2).getClass();
            FieldContent.render(this.writer, scope, IntrinsicFlags.updateChanged(this.changed | 1));
            return Unit.INSTANCE;
        }
    }

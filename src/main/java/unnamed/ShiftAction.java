/*
 * Callback that places a box in the given layouts using the negated offset on one axis: type 0
 * puts it in the second coordinate, any other type in the first.
 */
package unnamed;

public final class ShiftAction implements DbTask {
    public final int offset;
    public final Box box;
    public final byte type;

    public ShiftAction(Box box, int i, byte type) {
        this.type = type;
        this.box = box;
        this.offset = i;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.type;
        Unit unit = Unit.INSTANCE;
        int i = this.offset;
        Box box = this.box;
        Layouts layouts = (Layouts) obj;
        switch (kind) {
            case 0:
                // E.g. offset 8 with type 0 passes coordinates 0 and -8.
                Layouts.place(layouts, box, 0, -i);
                return unit;
            default:
                Layouts.place(layouts, box, -i, 0);
                return unit;
        }
    }
}

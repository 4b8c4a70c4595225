/*
 * Captures a string, a float and a long and, when k runs, passes them with the w02 from its first
 * argument to TextBlocks.text.
 */
package unnamed;

public final class ViewStateBlock implements oy1 {
    public final long P_time;
    public final float P_size;
    public final String P_text;

    public ViewStateBlock(float f, int i, long j, String str) {
        this.P_text = str;
        this.P_size = f;
        this.P_time = j;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        w02 composer = (w02) obj;
        int flags = gy7.r(49);
        TextBlocks.text(this.P_text, this.P_size, this.P_time, composer, flags);
        return xy5.a;
    }
}

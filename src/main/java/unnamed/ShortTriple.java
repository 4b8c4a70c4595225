/*
 * Stores three coordinates cast to short; values outside -32768 to 32767 wrap.
 */
package unnamed;

public final class ShortTriple {
    public final short xPos;
    public final short zPos;
    public final short yPos;

    public ShortTriple(int x, int y, int z) {
        this.xPos = (short) x;
        this.zPos = (short) z;
        this.yPos = (short) y;
    }
}

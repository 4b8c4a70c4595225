/*
 * e returns a. If a is still null, it calls sk2.N with "onTouchEvent" and throws, so a must be
 * assigned before e is called.
 */
package unnamed;

public final class z84 implements cl3 {

    public final d05 d = new d05(this);
    public ed b;
    public ue a;
    public boolean c;

    public final gy1 e() {
        ue a = this.a;
        if (a == null) {
            sk2.N("onTouchEvent");
            throw null;
        }
        return a;
    }
}

/*
 * Pairs a bp6 with a pa7. Index queries are forwarded to the wrapped bp6, and a6a results are
 * looked up in the pa7's d array using the wrapped value's indices. Equality and hashing use both
 * fields.
 */
package unnamed;

public final class z7a implements bp6 {
    public final bp6 a;
    public final pa7 b;

    public z7a(bp6 a, pa7 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final pa7 a() {
        return this.b;
    }

    @Override
    public final int b() {
        return this.a.b();
    }

    /**
     * Compares only the wrapped bp6; equals adds the pa7 check.
     */
    public final boolean c(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof z7a)) {
            return false;
        }
        return this.a.equals(((z7a) obj).a);
    }

    @Override
    public final int e() {
        return this.a.e();
    }

    @Override
    public final boolean equals(Object obj) {
        return c(obj) && (obj instanceof z7a) && this.b.equals(((z7a) obj).b);
    }

    @Override
    public final a6a g() {
        // Uses e() as the index into b.d, while x(i) uses v(i) instead.
        return this.b.d[this.a.e()];
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as b + 31 * a, matching the two fields that equals compares.
        return this.b.hashCode() + (this.a.hashCode() * 31);
    }

    @Override
    public final int n0(int i) {
        return this.a.n0(i);
    }

    @Override
    public final int v(int i) {
        return this.a.v(i);
    }

    @Override
    public final a6a x(int i) {
        return this.b.d[this.a.v(i)];
    }
}

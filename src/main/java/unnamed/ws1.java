package unnamed;

/** Whether something can take focus: a() reads it, c(value) writes it. */
public interface ws1 {
    boolean a();

    void c(boolean value);
}

package unnamed;

/** Owns the host that its work is scheduled on. */
public class Owner2 {
    public Object host;
}

package unnamed;

/** Hosts a scheduler that work is handed to. */
public class Host {
    public Scheduler scheduler;
}

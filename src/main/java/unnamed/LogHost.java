package unnamed;

/** Holds the logger in use; LoggerAdapter reads it on every call, so it can be replaced. */
public class LogHost {
    public Logger2 logger;
}

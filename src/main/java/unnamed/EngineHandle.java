package unnamed;

/** A JavaScript engine held for a caller, to be released when done. */
public interface EngineHandle {
    void release();
}

package unnamed;

/** The crash reporter's entry point; its controller does the work. */
public final class CrashReporter {
    public final CrashController controller;

    public CrashReporter(CrashController controller) {
        this.controller = controller;
    }
}

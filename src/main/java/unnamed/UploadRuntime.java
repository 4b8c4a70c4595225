package unnamed;

/** The runtime that uploads queued report events; initialize() must run before getInstance(). */
public final class UploadRuntime {
    /** Sends the events stored for one delivery context to its backend. */
    public interface Uploader {
        void upload(DeliveryContext context, int attemptNumber);
    }

    private static volatile UploadRuntime instance;

    public final Uploader uploader;

    public UploadRuntime(Uploader uploader) {
        this.uploader = uploader;
    }

    public static void initialize(UploadRuntime runtime) {
        instance = runtime;
    }

    public static UploadRuntime getInstance() {
        UploadRuntime runtime = instance;
        if (runtime == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return runtime;
    }
}

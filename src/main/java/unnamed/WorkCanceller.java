package unnamed;

import java.util.UUID;

/** Cancels one piece of background work by its id. */
public final class WorkCanceller {
    private WorkCanceller() {
    }

    public static void cancelWork(WorkController controller, String workId) {
        controller.workManager.cancelWorkById(UUID.fromString(workId));
    }
}

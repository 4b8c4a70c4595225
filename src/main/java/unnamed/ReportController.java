package unnamed;

import java.io.File;

/** Prepares cached crash reports and sends them through its coordinator. */
public final class ReportController {
    public static final ReportFilter REPORT_FILTER = file -> file.getName().startsWith(".ae");

    public final File reportsDir;
    public final ReportCoordinator reportCoordinator;
    public final BackgroundWorker backgroundWorker;
    public final CompletionSource reportsSent = new CompletionSource();

    public ReportController(File reportsDir, ReportCoordinator reportCoordinator, BackgroundWorker backgroundWorker) {
        this.reportsDir = reportsDir;
        this.reportCoordinator = reportCoordinator;
        this.backgroundWorker = backgroundWorker;
    }

    /** Drops empty report files so that only whole reports are sent. */
    public void prepareReports() {
        File[] files = reportsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.length() == 0) {
                    file.delete();
                }
            }
        }
    }

    /** Sends the reports that pass the filter. */
    public interface ReportCoordinator {
        void sendReports(String appQualitySessionId, WorkerExecutor executor);
    }

    /** The executor that report work runs on. */
    public static final class BackgroundWorker {
        public final Object executor;

        public BackgroundWorker(WorkerExecutor executor) {
            this.executor = executor;
        }
    }
}

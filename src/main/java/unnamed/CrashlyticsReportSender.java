/*
 * Sends a report as a JSON-encoded event over a named transport. The factory comes from the
 * injected provider again on each send, and the report is paired with a transformer bound to this
 * sender.
 */
package unnamed;

import java.util.Objects;

public final class CrashlyticsReportSender {

  public final Provider transportProvider;

  public CrashlyticsReportSender(Provider transportProvider) {
    this.transportProvider = Objects.requireNonNull(transportProvider);
  }

  public final void sendReport(Report report) {

    // The cast below needs the provider to supply a TransportFactoryImpl, or a ClassCastException
    // is thrown.
    final TransportFactory factory = (TransportFactory) transportProvider.get();
    final Encoding reportEncoding = new Encoding("json");
    final ReportTransformer transformer = new ReportTransformer(this);
    ((TransportFactoryImpl) factory).getTransport("FIREBASE_APPQUALITY_SESSION",
        reportEncoding, transformer).send(new Event(report, Priority.DEFAULT, null), new SerializationErrors((byte) 21));
  }
}

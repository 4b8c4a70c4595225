/*
 * Exception pairing a status code with its response status parcel.
 */
package unnamed;

public final class StatusException extends ApiException {

  public final ResponseInfoParcel status;

  public StatusException(int statusCode, ResponseInfoParcel status) {
    // status must be non-null, since its responseId is read here.
    super(statusCode, status.responseId);
    this.status = status;
  }
}

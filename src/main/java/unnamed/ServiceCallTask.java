/*
 * Callable that runs one billing service request and turns failures into error bundles instead of
 * throwing. It reads the current service from the shared BillingClientCore under that holder's
 * lock. It then forwards the stored API version, the caller's package, the operation, the account
 * argument and the extras, and maps a missing service or any exception to a response bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final int apiVersion;
    public final Bundle extras;
    public final String argument;
    public final String operation;
    public final BillingClientCore serviceHolder;

    public ServiceCallTask(BillingClientCore serviceHolder, int apiVersion, String operation,
                    String accountName, PendingRequest tokenClaim, Bundle resultData) {
        this.serviceHolder = serviceHolder;
        this.apiVersion = apiVersion;
        this.operation = operation;
        this.argument = accountName;
        this.extras = resultData;
    }

    @Override
    public final Object call() {
        BillingClientCore holder = serviceHolder;
        BillingOutcome errorCode;
        try {
            Object serviceLock = holder.lock;
            BillingService billingService;
            // The reference is read under the lock but used outside it, so a disconnect after this
            // point shows up in the catch blocks below.
            synchronized (serviceLock) {
                billingService = holder.service;
            }
            if (billingService == null) {
                // No bound service: response code 107 with the disconnected error, and nothing is
                // called.
                return ResponseBundles.create(107, BillingErrors.serviceDisconnected);
            } else {
                BillingServiceProxy binder = (BillingServiceProxy) billingService;
                String packageName = holder.context.getPackageName();
                Bundle result = binder.callService(this.apiVersion, packageName, this.operation, this.argument, this.extras);
                return result;
            }
        } catch (DeadObjectException deadObjectException) {
            // A dead binder maps to code 5 with the disconnected error; ErrorDetails text, when
            // non-null, goes under ADDITIONAL_LOG_DETAILS.
            errorCode = BillingErrors.serviceDisconnected;
            String deadException = ErrorDetails.describe(deadObjectException);
            Bundle bundle = ResponseBundles.create(5, errorCode);
            if (deadException != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", deadException);
            }
            return bundle;
        } catch (Exception exception) {
            // Any other exception gets the same code 5, but with the internal error.
            errorCode = BillingErrors.internalError;
            String exceptionMessage = ErrorDetails.describe(exception);
            Bundle bundle = ResponseBundles.create(5, errorCode);
            if (exceptionMessage != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", exceptionMessage);
            }
            return bundle;
        }
    }
}

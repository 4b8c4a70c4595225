package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One consent information update for an activity. As with ConsentStatusManager, no consent
 * server is reached: consent is not required, and the stored status says so.
 */
public final class ConsentRequest {
    public final Object owner;
    public final Activity activity;
    public final RequestContext context;
    public final ConsentRequestParams params;

    public ConsentRequest(Object owner, Activity activity, RequestContext context, ConsentRequestParams params) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
        this.params = params;
    }

    public static PendingTask execute(ConsentRequest request) {
        request.activity.getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit()
            .putString("privacy_options_requirement_status", "NOT_REQUIRED").apply();
        return new PendingTask("NOT_REQUIRED", request.context.debug);
    }
}

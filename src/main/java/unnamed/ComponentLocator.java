package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.calroro.w10launcher.activity.HideAppSetPin;
import com.protheme.launcher.winx2.launcher.R;

/**
 * Two roles share this class.
 *
 * The process-wide locator (of / getInstance) hands out the factories of shared services: the
 * consent information that both the settings screen and the launcher ask through consentFactory
 * and serviceFactory (one shared instance), plus the stores and queues that other components are
 * wired with (eventStore, metricsStore, queue, fallbackQueue, scheduler, parent).
 *
 * Built with an activity and a screen name, it is the prompt shown when an action needs a PIN that
 * has not been set: show() explains that and opens the PIN screen in that mode on OK. With the
 * screen "change_pin" it offers to change the PIN.
 */
public final class ComponentLocator {
    private static ComponentLocator instance;

    public final Context context;
    public final ServiceFactory consentFactory;
    public final ServiceFactory serviceFactory;
    /** The consent information's provider (ConsentProvider) of the locator. */
    public final Object consentProvider;
    public Object eventStore;
    public Object metricsStore;
    public Object queue;
    public Object fallbackQueue;
    public Object scheduler;
    public Object parent;

    public final Activity activity;
    public final String screen;

    private Object consentInformation;

    private ComponentLocator(Context context) {
        this.context = context;
        this.activity = null;
        this.screen = null;
        this.consentFactory = this::consentInformation;
        this.serviceFactory = this::consentInformation;
        this.consentProvider = new ConsentProvider(context);
    }

    /**
     * The prompt for an action that needs a PIN: screen is the PIN screen's mode, such as
     * "set_pin".
     */
    public ComponentLocator(Activity activity, String screen) {
        this.context = activity;
        this.activity = activity;
        this.screen = screen;
        this.consentFactory = null;
        this.serviceFactory = null;
        this.consentProvider = null;
    }

    /** Runs request's load now, as try number attempt; a TaskException asks for a retry later. */
    public void runLoad(LoadRequest request, int attempt) throws TaskException {
        request.load.run(attempt);
    }

    public static synchronized ComponentLocator of(Context context) {
        if (instance == null) {
            instance = new ComponentLocator(context.getApplicationContext());
        }
        return instance;
    }

    public static ComponentLocator getInstance(Context context) {
        return of(context);
    }

    /**
     * The consent information is made once and shared, so every screen sees the same state.
     */
    private synchronized Object consentInformation() {
        if (consentInformation == null) {
            consentInformation = new ConsentStatusManager(context);
        }
        return consentInformation;
    }

    /**
     * Shows the PIN prompt. Nothing is shown for a finishing or destroyed activity.
     */
    public void show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        boolean change = "change_pin".equals(screen);
        builder.setTitle(change ? R.string.change_pin : R.string.set_pin);
        builder.setMessage(change ? R.string.change_pin_prompt : R.string.set_pin_first);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, HideAppSetPin.class);
            intent.putExtra("screen", screen);
            activity.startActivity(intent);
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
}

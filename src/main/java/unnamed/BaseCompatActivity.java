package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

/**
 * An AppCompat screen that hosts fragments: its compat delegate, back dispatcher, fragment
 * manager and result launchers under the names the launcher's screens use.
 */
public class BaseCompatActivity extends AppCompatActivity {

    /** The delegate that applies AppCompat's behaviour (window features, action bar). */
    public AppCompatDelegate getCompatDelegate() {
        return getDelegate();
    }

    /** The dispatcher that back callbacks are added to; the last enabled one gets a back press. */
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    /** The manager of the fragments shown in this activity. */
    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Registers callback for the result of contract. Must be called before the activity is
     * started (in onCreate at the latest); launch the returned launcher to start the request.
     */
    public <I, O> ActivityResultLauncher<I> registerResult(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }

    /** Same as registerResult. */
    public <I, O> ActivityResultLauncher<I> registerLauncher(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }
}

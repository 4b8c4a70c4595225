package unnamed;

/**
 * Base of the launcher's own screens (the home screen, settings, themes, wallpapers, ...) and the
 * host of their fragments. The up button is handled by onNavigateUpRequested.
 */
public class BaseActivity extends BaseCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return onNavigateUpRequested();
    }

    /**
     * Called when the user chooses up in the action bar. By default goes to the parent activity
     * when one is declared, else finishes; screens override it to act as a back press.
     */
    public boolean onNavigateUpRequested() {
        return super.onSupportNavigateUp();
    }
}

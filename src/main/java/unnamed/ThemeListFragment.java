package unnamed;

import androidx.fragment.app.Fragment;

/** A page-by-page list of themes: which page is loading, and whether a later page must be retried. */
public class ThemeListFragment extends Fragment {
    public boolean loading;
    public int page = 1;
    public boolean retryNeeded;
    public ProgressDialogHelper progressDialog;
}

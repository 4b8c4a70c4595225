package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that shows a filterable song list.
 */
public class SimpleDialogFragment extends DialogFragment {

    public SongListAdapter adapter;
}

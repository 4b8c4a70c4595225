package unnamed;

import android.view.View;

/**
 * Click listener of a breadcrumb before the last one (kind 2): runs the crumb's action while the
 * fragment is still attached.
 */
public final class CrumbClick implements View.OnClickListener {
    public final FileListFragment fragment;
    public final CrumbItem crumb;
    public final byte kind;

    public CrumbClick(FileListFragment fragment, CrumbItem crumb, byte kind) {
        this.fragment = fragment;
        this.crumb = crumb;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isAdded() && crumb.action != null) {
            crumb.action.run();
        }
    }
}

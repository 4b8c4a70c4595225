package unnamed;

/**
 * Opens the root that a breadcrumb stands for, chosen by kind: 2 the Recycle Bin, 3 This PC.
 */
public final class CrumbAction implements Runnable {
    public final FileListFragment fragment;
    public final byte kind;

    public CrumbAction(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                fragment.showRecycleBin();
                break;
            case 3:
                fragment.showThisPc();
                break;
        }
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The state of a list's change animations: the batches of changes waiting to run and the holders
 * whose change animation is running.
 */
public final class DefaultItemAnimator {

    public final ArrayList mChangesList = new ArrayList();
    public final ArrayList mChangeAnimations = new ArrayList();
    public long mChangeDuration = 250L;
}

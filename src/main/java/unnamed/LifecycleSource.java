package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle, read through getLifecycle(). */
public interface LifecycleSource extends LifecycleOwner {
}

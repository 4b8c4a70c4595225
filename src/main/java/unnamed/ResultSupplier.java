package unnamed;

import com.google.android.gms.tasks.Task;

/** Starts work when asked and returns the task of its result. */
public interface ResultSupplier {
    Task apply();
}

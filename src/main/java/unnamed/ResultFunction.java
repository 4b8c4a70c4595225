package unnamed;

import com.google.android.gms.tasks.Task;

/** Starts work on an argument and returns the task of its result. */
public interface ResultFunction {
    Task call(Object argument);
}

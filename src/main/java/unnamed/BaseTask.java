package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A back action registered with an OnBackPressedDispatcher: a back press runs it. The back
 * gesture's progress (onComplete when it starts, onProgress while it moves, onStop when it is
 * cancelled) comes from newer dispatchers only.
 */
public abstract class BaseTask extends OnBackPressedCallback {

    public BaseTask(boolean enabled) {
        super(enabled);
    }

    public abstract void run();

    public abstract void onStop();

    public abstract void onProgress(TaskResult taskResult);

    public abstract void onComplete(TaskResult taskResult);

    @Override
    public void handleOnBackPressed() {
        run();
    }
}

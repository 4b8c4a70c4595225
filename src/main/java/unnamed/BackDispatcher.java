package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Hands a back press on to its own handling (ActionRunner kind 10); told which callback got it. */
public interface BackDispatcher {
    void dispatchBack(OnBackPressedCallback callback);
}

package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/** Runs the special effects of fragment changes in one container; holds the operations still pending. */
public final class EffectsController {
    public final ViewGroup container;
    public final ArrayList<EffectOperation> pendingOperations = new ArrayList<>();
    /** Operations whose effects have started and not yet completed. */
    public final ArrayList<EffectOperation> runningOperations = new ArrayList<>();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}

package unnamed;

import android.os.Bundle;

/** Receives the activity options bundle of a launch (null when none could be built). */
public interface OptionsCallback {
    void onOptions(Bundle options);
}

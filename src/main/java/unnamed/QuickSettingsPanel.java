package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.protheme.launcher.winx2.launcher.R;

/**
 * The control centre's quick settings panel (MainActivity.quickSettings): the tile grid inflated
 * into its parent, with its tiles bound in binding.
 */
public final class QuickSettingsPanel {
    public final QuickSettingsBinding binding;

    public QuickSettingsPanel(ViewGroup parent) {
        this.binding = new QuickSettingsBinding(LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_settings_panel, parent, true)
                .findViewById(R.id.qs_grid));
    }
}

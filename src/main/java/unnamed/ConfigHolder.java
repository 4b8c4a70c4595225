/*
 * Bundles a Context with a provider and, in its fuller constructor, a listener plus two
 * ToggleCallback objects bound to this holder, one built with true and one with false.
 */
package unnamed;

import android.content.Context;

public final class ConfigHolder {
    public final Object provider;
    public boolean enabled;
    public final Context context;
    public Object enabledCallback;
    public Object disabledCallback;
    public Object style_ref;
    public Object listener_ref;

    /**
     * Uses ProviderDefaults.DEFAULT as the provider and leaves both callbacks and both references
     * null, with enabled false.
     */
    public ConfigHolder(Context context) {
        this.context = context;
        this.provider = ProviderDefaults.DEFAULT;
    }

    public ConfigHolder(Context context, Provider provider, Listener listener) {
        int defaultSize = SizeDefaults.DEFAULT_SIZE;
        this.listener_ref = StyleDefaults.DEFAULT;
        this.context = context;
        this.provider = provider;
        this.style_ref = listener;
        this.enabledCallback = new ToggleCallback(this, true);
        this.disabledCallback = new ToggleCallback(this, false);
    }
}

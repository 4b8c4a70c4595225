package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that composed content is put in (ComposeHost.setComposeContent); it may carry the host
 * context that its content shares.
 */
public class ComposeContainer extends FrameLayout {
    public HostContext composeViewContext;

    public ComposeContainer(Context context) {
        super(context);
    }

    public HostContext getComposeViewContext$ui() {
        return composeViewContext;
    }
}

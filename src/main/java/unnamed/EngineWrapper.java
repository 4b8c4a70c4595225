/*
 * Wraps an EngineSession identified by id and forwards controller calls to it. The constructor
 * builds the session from a new ComponentHolder made from the parent of the given component
 * context, the Android context, the string and a fresh DefaultConfig. It then registers an
 * EngineCallback tied to this wrapper and the passed holder.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class EngineWrapper implements EngineController {
    public final long id;
    public final EngineSession session;

    public EngineWrapper(long j, Context context, ComponentHolder componentHolder, ComponentContext componentContext, String str) {
        this.id = j;
        ComponentContext parentContext = componentContext.parent;
        DefaultConfig config = new DefaultConfig();
        // A null string fails here, before any session is created.
        Objects.requireNonNull(str);
        this.session = (EngineSession) ((Provider2) new ComponentHolder(parentContext, context, str, config).provider).get();
        this.session.setCallback(new EngineCallback(this, componentHolder));
    }

    @Override // unnamed.EngineController
    public final void sendMessage(AdRequestParcel adRequestParcel) {
        this.session.sendMessage(adRequestParcel);
    }

    @Override // unnamed.EngineController
    public final void connect() {
        // Each connect attaches a new ViewWrapper built with null.
        ViewWrapper viewWrapper = new ViewWrapper(null);
        this.session.attach(viewWrapper);
    }

    @Override // unnamed.EngineController
    public final void disconnect() {
        this.session.detach();
    }
}

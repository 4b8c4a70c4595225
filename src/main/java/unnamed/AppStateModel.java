/*
 * Holds the application, a coroutine dispatcher and a content source, all fixed at construction,
 * together with a loaded flag whose first value the caller supplies.
 */
package unnamed;

import android.app.Application;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * App-wide state built from its content source; work runs on dispatcher.
 */
public final class AppStateModel {
    public final Application application;
    public final CoroutineDispatcher dispatcher;
    public final ContentSource source;
    /**
     * Unlike the other fields it is not final, so it can change after construction.
     */
    public boolean loaded;

    public AppStateModel(Application application, CoroutineDispatcher dispatcher, ContentSource source, boolean loaded) {
        this.application = application;
        this.dispatcher = dispatcher;
        this.source = source;
        this.loaded = loaded;
    }
}

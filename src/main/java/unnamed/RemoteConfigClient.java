/*
 * Gathers its dependencies from a RemoteConfigClientBuilder and routes handler registration, map
 * messages and JSON messages to an engine future. Every public method is synchronized on the
 * client and reads engine. While engine is null, the three void methods return without doing
 * anything and sendMessage returns ImmediateFuture.NULL. Otherwise each call is queued as a
 * listener on the engine future and run on the executor.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class RemoteConfigClient {
    public final Context context;
    public final WebConfig webConfig;
    public final ActionDispatcher actionDispatcher;
    public final Executor executor;
    public final SdkInfo sdkInfo;
    public final EngineRegistry engineRegistry;
    public final AdSettings adSettings;
    public final SignalCollector signalCollector;
    public final RequestConfig requestConfig;
    public final ClientInfo clientInfo;
    public final EventLogger eventLogger;
    public final PingSender pingSender;
    public final AppDao appDao;
    /**
     * This is the only non-final field, and the constructor leaves it null; while it is null,
     * every method below does nothing.
     */
    public EngineFuture engine;

    public RemoteConfigClient(final RemoteConfigClientBuilder p) {
        this.context = p.context;
        this.executor = p.executor;
        this.sdkInfo = p.sdkInfo;
        this.webConfig = p.webConfig;
        this.appDao = p.appDao;
        // The engine registry and signal collector are created fresh for each client instead of
        // being taken from the builder.
        this.engineRegistry = new EngineRegistry();
        this.signalCollector = new SignalCollector();
        this.requestConfig = p.requestConfig;
        this.actionDispatcher = p.actionDispatcher;
        this.clientInfo = p.clientInfo;
        this.eventLogger = p.eventLogger;
        this.pingSender = p.pingSender;
        this.adSettings = p.adSettings;
    }

    public final synchronized void registerHandler(final String s, final MessageHandler handler) {
        final ListenableFutureBase engine;
        if ((engine = this.engine) == null) {
            return;
        }
        engine.addListener(new DispatchTask3(engine, new TaggedHolder(this, s, handler, (byte)22), (byte)0), this.executor);
    }

    public final synchronized void unregisterHandler(final String s, final MessageHandler handler) {
        final ListenableFutureBase engine;
        if ((engine = this.engine) == null) {
            return;
        }
        engine.addListener(new DispatchTask3(engine, new IconRepository(this, s, handler), (byte)0), this.executor);
    }

    public final synchronized void sendMap(final Map<String, String> map) {
        final ListenableFutureBase engine;
        if ((engine = this.engine) == null) {
            return;
        }
        engine.addListener(new DispatchTask3(engine, new MapMessageTask(this, map), (byte)0), this.executor);
    }

    public final synchronized AsyncResult sendMessage(final String s, final JSONObject jsonObject) {
        final EngineFuture engine = this.engine;
        if (engine == null) {
            return ImmediateFuture.NULL;
        }
        // The returned result is derived from the engine future through an EngineCall run on the
        // executor, not by calling the engine directly.
        return ObjectUtils.transformAsync(engine, new EngineCall(this, s, jsonObject), this.executor);
    }
}

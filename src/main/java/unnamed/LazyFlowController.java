/*
 * Scale controller node. It holds a scale state that starts at 1.0f, a colour state built lazily
 * from a provider, and a child FlowScope driven by a dispatch queue. Attaching launches a
 * LoadAction of kind 2 and builds the colour state once. launchLoads starts kinds 0 and 1 in the
 * node's scope, and refresh clears paused and collects the source's flow into a fresh list.
 */
package unnamed;

import java.util.ArrayList;

public final class LazyFlowController extends BaseNode implements LocalConsumer {
    public FlowCache cachedFlow;
    public final FlowScope scope;
    public final FlowCache stateFlow;
    public boolean enabled;
    public Shape source;
    public float minScale;
    public float maxScale;
    public FlowProvider provider;
    public FlowCallback callback;
    public SourceState sourceState;
    public boolean paused;

    public LazyFlowController(boolean enabled, Shape source, FlowProvider provider, FlowCallback callback) {
        this.enabled = enabled;
        this.source = source;
        this.maxScale = 2.0f;
        this.minScale = 1.0f;
        this.provider = provider;
        this.callback = callback;
        // paused is still false here because nothing has set it yet, so the scale always starts at
        // 1.0f whatever enabled is.
        float defaultValue = (this.paused && enabled) ? 2.0f : 1.0f;
        ScaleValue initialValue = new ScaleValue(defaultValue);
        TransformPair stateTransform = VectorConverters.DP;
        this.stateFlow = new FlowCache(initialValue, stateTransform, null, 12);
        DispatchQueue queue = new DispatchQueue();
        FlowScope flowScope = new FlowScope(queue, new FlowRunnable(this, (byte) 29));
        // The scope is added as a child node before it is stored in scope.
        addNode(flowScope);
        this.scope = flowScope;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        // Returning false opts this node out of automatic invalidation.
        return false;
    }

    @Override
    public final void onAttach() {
        this.sourceState = ToastUtils.launch(getScope(), null, null, new LoadAction(this, null, (byte) 2), 3);
        // The colour state is built only on the first attach and kept across later attaches.
        if (this.cachedFlow == null) {
            FlowProvider provider = this.provider;
            // With no provider given, one is resolved from the node's current density and settings
            // locals.
            FlowProvider deps = provider == null ? Dependencies.resolve((Density) NodeLocals.currentValueOf(this, DensityLocal.LOCAL), (Settings) NodeLocals.currentValueOf(this, SettingsLocal.LOCAL)) : provider;
            // The provider maps the current enabled and paused flags to a packed long, which seeds
            // both the value and its space holder.
            long maskValue = deps.valueFor(this.enabled, this.paused);
            FloatValue colorValue = new FloatValue(maskValue);
            Holder shapeHolder = FloatValue.spaceOf(maskValue);
            Lifecycle converter = Lifecycle.INSTANCE;
            Mapper mapper = new Mapper(shapeHolder, (byte) 1);
            TransformPair staticTransform = new TransformPair(converter, mapper);
            this.cachedFlow = new FlowCache(colorValue, staticTransform, null, 12);
        }
    }

    public final void launchLoads() {
        ToastUtils.launch(getScope(), null, null, new LoadAction(this, null, (byte) 0), 3);
        ToastUtils.launch(getScope(), null, null, new LoadAction(this, null, (byte) 1), 3);
    }

    public final void refresh(RefreshCallback refreshCallback) {
        this.paused = false;
        ArrayList scaleList = new ArrayList();
        // Each refresh collects into a new empty list, so entries from an earlier refresh are not
        // carried over.
        FlowCollector.collect(this.source.flow, new ListSubscriber(scaleList, this, (byte) 7), refreshCallback);
    }
}

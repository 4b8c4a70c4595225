/*
 * A single Supplier class that can build many different objects: get() switches on switchId and
 * casts its four provider slots to whatever that case expects. The constructors only decide which
 * argument goes into which slot, and three of them also fix switchId to 5, 16 or 8 to match the
 * case that reads those slots. Because the casts happen inside get(), a provider of the wrong type
 * for its id fails only when get() is called, with a ClassCastException. Nothing is stored here
 * between calls, so each get() builds its result again.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements Supplier {
    /**
     * Chooses the branch in get(); any value outside 0 to 18, including a negative byte, takes the
     * default branch.
     */
    public final byte switchId;
    public final ValueProvider primaryProvider;
    public final ValueProvider secondaryProvider;
    public final ValueProvider tertiaryProvider;
    public final ValueProvider quaternaryProvider;

    /**
     * General form: slots are filled in argument order, and the caller supplies the id.
     */
    public SwitchingProvider(ValueProvider primaryProvider, ValueProvider secondaryProvider, ValueProvider tertiaryProvider, ValueProvider quaternaryProvider, byte b) {
        this.switchId = b;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = quaternaryProvider;
    }

    /**
     * Layout for case 5: the request module goes to the tertiary slot, and the formatter,
     * serializer and sender providers go to primary, secondary and quaternary.
     */
    public SwitchingProvider(RequestModule requestModule, CachedProvider primaryProvider, CachedProvider secondaryProvider, CachedProvider quaternaryProvider) {
        this.switchId = (byte) 5;
        this.tertiaryProvider = requestModule;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.quaternaryProvider = quaternaryProvider;
    }

    /**
     * Layout for case 16: the context module goes in tertiary and the device-info module in
     * quaternary, with the network monitor and connectivity providers in primary and secondary.
     */
    public SwitchingProvider(ContextModule contextModule, DeviceInfoModule deviceInfoModule, CachedProvider primaryProvider, CachedProvider secondaryProvider) {
        this.switchId = (byte) 16;
        this.tertiaryProvider = contextModule;
        this.quaternaryProvider = deviceInfoModule;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * Argument order differs from slot order here: the third argument fills quaternary and the
     * fourth fills secondary.
     */
    public SwitchingProvider(Supplier supplier, CachedProvider primaryProvider, ValueProvider quaternaryProvider, CachedProvider secondaryProvider, byte b) {
        this.switchId = b;
        this.tertiaryProvider = supplier;
        this.primaryProvider = primaryProvider;
        this.quaternaryProvider = quaternaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * The two supplier arguments fill tertiary and quaternary, and the last cached provider fills
     * secondary.
     */
    public SwitchingProvider(CachedProvider primaryProvider, Supplier supplier, Supplier supplier2, CachedProvider secondaryProvider, byte b) {
        this.switchId = b;
        this.primaryProvider = primaryProvider;
        this.tertiaryProvider = supplier;
        this.quaternaryProvider = supplier2;
        this.secondaryProvider = secondaryProvider;
    }

    /**
     * The fourth argument fills primary, and the first three fill secondary, tertiary and
     * quaternary.
     */
    public SwitchingProvider(ValueProvider secondaryProvider, ValueProvider tertiaryProvider, Supplier supplier, CachedProvider primaryProvider, byte b) {
        this.switchId = b;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = tertiaryProvider;
        this.quaternaryProvider = supplier;
        this.primaryProvider = primaryProvider;
    }

    /**
     * Layout for case 8: the event module goes in tertiary and the uploader module in quaternary,
     * with the event logger provider in primary and the event queue provider in secondary.
     */
    public SwitchingProvider(CachedProvider secondaryProvider, EventModule eventModule, CachedProvider primaryProvider, UploaderModule uploaderModule) {
        this.switchId = (byte) 8;
        this.secondaryProvider = secondaryProvider;
        this.tertiaryProvider = eventModule;
        this.primaryProvider = primaryProvider;
        this.quaternaryProvider = uploaderModule;
    }

    // Builds the dependency selected by switchId from the stored providers.
    @Override
    public final Object get() {
        ValueProvider primary = this.primaryProvider;
        ValueProvider secondary = this.secondaryProvider;
        ValueProvider tertiary = this.tertiaryProvider;
        ValueProvider quaternary = this.quaternaryProvider;
        switch (this.switchId) {
            case 0: {
                // Runs the lazy instance with the request parameters and the GENERATE_SIGNALS
                // task. The outcome is mapped through a DataHelper built from the tag and a fresh
                // hub, then bounded by the timeout read from the SIGNAL_TIMEOUT flag.
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                ReportingModule reportingModule = (ReportingModule) tertiary;
                Tag tag = Tags.tag;
                Checks.checkNotNull(tag);
                NotificationHub hub = ((HubFactory) reportingModule.hubFactory).create();
                DataHelper dataHelper = new DataHelper(tag, hub, (byte) 0);
                RequestInfo requestInfo = ((RequestInfoModule) quaternary).provideRequestInfo();
                SignalSink signalSink = (SignalSink) ((CachedProvider) secondary).get();
                Task generateSignals = Task.GENERATE_SIGNALS;
                Call call = lazyInstance.call(requestInfo.getParams(), generateSignals).transform(dataHelper);
                FeatureFlag flag = FeatureFlags.SIGNAL_TIMEOUT;
                PendingCall pendingCall = call.withTimeout(((Integer) FeatureFlagHolder.instance.reader.read(flag)).intValue()).toPending();
                // The pending call is returned with this callback attached, and the callback
                // forwards the call's result to the signal sink.
                SignalResultCallback callback = new SignalResultCallback(signalSink, (byte) 27);
                pendingCall.addListener(new CallbackDispatch(pendingCall, callback, (byte) 0), tag);
                return pendingCall;
            }
            case 1:
                return createServiceBundle();
            case 2: {
                TaskRunner taskRunner = ((TaskRunnerModule) tertiary).get();
                ScheduledExecutorService service = (ScheduledExecutorService) ((CachedProvider) primary).get();
                SdkConfig config = ((ConfigModule) quaternary).provideConfig();
                Clock clock = (Clock) ((CachedProvider) secondary).get();
                FeatureFlag flag = FeatureFlags.SCHEDULED_SIGNALS_ENABLED;
                // Returns null when SCHEDULED_SIGNALS_ENABLED is off, so callers using this id
                // must accept a null result. All four slots are still read before the flag is
                // checked.
                return ((Boolean) FeatureFlagHolder.instance.reader.read(flag)).booleanValue() ? new ScheduledSignalSource(taskRunner, service, config, clock) : null;
            }
            case 3: {
                // Cases 3, 4, 7 and 11 share this shape and differ only in the options type read
                // from the module and the collector built from it. Each call takes the module's
                // current context.
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                Tag tag = (Tag) secondary.get();
                ContextOptionsModule module = (ContextOptionsModule) tertiary;
                Context context = (Context) module.contextProvider.get();
                PrimarySignalOptions options = (PrimarySignalOptions) module.options.instance;
                SignalCollector collector = new SignalCollector(context, options, (byte) 0);
                SignalSource source = ((SignalSourceModule) quaternary).provideSource();
                return new SignalPipeline(lazyInstance, tag, source, collector, (byte) 0);
            }
            case 4: {
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                Tag tag = (Tag) secondary.get();
                ContextOptionsModule module = (ContextOptionsModule) tertiary;
                Context context = (Context) module.contextProvider.get();
                ExtraSignalOptions options = (ExtraSignalOptions) module.options.instance;
                ExtraSignalCollector collector = new ExtraSignalCollector(context, options);
                SignalSource source = ((SignalSourceModule) quaternary).provideSource();
                return new SignalPipeline(lazyInstance, tag, source, collector, (byte) 0);
            }
            case 5: {
                // Combines the request with the formatter, serializer and sender into one
                // RequestHandler.
                Request request = ((RequestModule) tertiary).provideRequest();
                RequestFormatter formatter = (RequestFormatter) ((CachedProvider) primary).get();
                RequestSerializer serializer = (RequestSerializer) ((CachedProvider) secondary).get();
                RequestSender sender = (RequestSender) ((CachedProvider) quaternary).get();
                return new RequestHandler(request, formatter, serializer, sender);
            }
            case 6: {
                // Secondary and tertiary are used here through plain get() with no CachedProvider
                // cast, so any ValueProvider works in those slots.
                Clock clock = (Clock) secondary.get();
                CacheStore cacheStore = (CacheStore) tertiary.get();
                CachePolicy cachePolicy = ((CacheModule) quaternary).provideCachePolicy();
                String value = (String) ((CachedProvider) primary).get();
                return new CacheManager(clock, cacheStore, cachePolicy, value);
            }
            case 7: {
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                Tag tag = (Tag) secondary.get();
                ContextOptionsModule module = (ContextOptionsModule) tertiary;
                Context context = (Context) module.contextProvider.get();
                SecondarySignalOptions options = (SecondarySignalOptions) module.options.instance;
                SignalCollector collector = new SignalCollector(context, options, (byte) 1);
                SignalSource source = ((SignalSourceModule) quaternary).provideSource();
                return new SignalPipeline(lazyInstance, tag, source, collector, (byte) 0);
            }
            case 8: {
                // The event sink and uploader come from module components and are checked non-null
                // before the dispatcher is built.
                EventQueue eventQueue = (EventQueue) secondary.get();
                EventSink eventSink = (EventSink) ((EventModule) tertiary).component.eventSink;
                Checks.checkNotNull(eventSink);
                EventLogger eventLogger = (EventLogger) ((CachedProvider) primary).get();
                Uploader uploader = (Uploader) ((UploaderModule) quaternary).component.get();
                Checks.checkNotNull(uploader);
                return new EventDispatcher(eventQueue, eventSink, eventLogger, uploader);
            }
            case 9: {
                Context context = ((ContextModule) primary).provideContext();
                Reporter reporter = ((ReportingModule) secondary).provideReporter();
                Stats stats = ((StatsModule) tertiary).provideStats();
                Storage storage = (Storage) ((StorageProvider) quaternary).get();
                return new ReportTask(context, reporter, stats, storage);
            }
            case 10: {
                // The label is read directly from the request module's component field.
                String label = (String) ((RequestModule) primary).component.label;
                Storage storage = (Storage) ((StorageProvider) secondary).get();
                Reporter reporter = ((ReportingModule) tertiary).provideReporter();
                Settings settings = (Settings) quaternary.get();
                return new ReportUploader(label, storage, reporter, settings);
            }
            case 11: {
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                Tag tag = (Tag) secondary.get();
                ContextOptionsModule module = (ContextOptionsModule) tertiary;
                Context context = (Context) module.contextProvider.get();
                TertiarySignalOptions options = (TertiarySignalOptions) module.options.instance;
                SignalCollector collector = new SignalCollector(context, options, (byte) 2);
                SignalSource source = ((SignalSourceModule) quaternary).provideSource();
                return new SignalPipeline(lazyInstance, tag, source, collector, (byte) 0);
            }
            case 12: {
                Downloader downloader = (Downloader) ((CachedProvider) primary).get();
                Settings settings = (Settings) ((CachedProvider) secondary).get();
                Context context = ((ContextModule) tertiary).provideContext();
                TaskRunner taskRunner = ((TaskRunnerModule) quaternary).get();
                return new DownloadTask(downloader, settings, context, taskRunner);
            }
            case 13: {
                Context context = ((ContextModule) tertiary).provideContext();
                FileStore fileStore = (FileStore) ((CachedProvider) primary).get();
                FileCache fileCache = (FileCache) quaternary.get();
                Settings settings = (Settings) ((CachedProvider) secondary).get();
                return new FileTask(context, fileStore, fileCache, settings);
            }
            case 14:
                return createDataBundle();
            case 15: {
                LazyInstance lazyInstance = (LazyInstance) ((CachedProvider) primary).get();
                Tag tag = (Tag) secondary.get();
                // Unlike cases 3, 4, 7 and 11, this pipeline takes a generator from a module
                // component, wraps the options in an OptionsCollector, and passes 1 as the final
                // byte instead of 0.
                SignalGenerator generator = (SignalGenerator) ((GeneratorModule) tertiary).component.generator;
                SecondarySignalOptions options = (SecondarySignalOptions) ((OptionsModule) quaternary).component.instance;
                OptionsCollector collector = new OptionsCollector(options, (byte) 7);
                return new SignalPipeline(lazyInstance, tag, generator, collector, (byte) 1);
            }
            case 16: {
                Context context = ((ContextModule) tertiary).provideContext();
                DeviceInfo deviceInfo = ((DeviceInfoModule) quaternary).provideDeviceInfo();
                NetworkMonitor networkMonitor = (NetworkMonitor) ((CachedProvider) primary).get();
                // A new DispatchHandler is made on every call instead of being shared.
                DispatchHandler handler = new DispatchHandler((byte) 11);
                ConnectivityInfo connectivityInfo = (ConnectivityInfo) ((CachedProvider) secondary).get();
                return new DeviceSignalSource(context, deviceInfo, networkMonitor, handler, connectivityInfo);
            }
            case 17: {
                SessionStore sessionStore = (SessionStore) ((CachedProvider) primary).get();
                SdkConfig config = ((ConfigModule) tertiary).provideConfig();
                Context context = ((ContextModule) quaternary).provideContext();
                Clock clock = (Clock) ((CachedProvider) secondary).get();
                return new SessionSignalSource(sessionStore, config, context, clock);
            }
            case 18: {
                // Three slots are wrapped with CachedProvider.lazy instead of being read here,
                // while the executor from quaternary is created on every call.
                LazyValue first = CachedProvider.lazy((LazySource) secondary);
                LazyValue second = CachedProvider.lazy((LazySource) tertiary);
                ExecutorService executor = (ExecutorService) ((InstanceFactory) quaternary).create();
                LazyValue third = CachedProvider.lazy((CachedProvider) primary);
                return new ParallelLoader(first, second, executor, third);
            }
            default: {
                CachedProvider tertiaryCached = (CachedProvider) tertiary;
                CachedProvider secondaryCached = (CachedProvider) secondary;
                LazyValue first = CachedProvider.lazy((CachedProvider) primary);
                LazyValue second = CachedProvider.lazy(secondaryCached);
                LazyValue third = CachedProvider.lazy(tertiaryCached);
                AppComponent component = (AppComponent) quaternary.get();
                // Both option values are read from the component's options, so quaternary must
                // supply an AppComponent.
                return new CompositeLoader(first, second, third, component.getOptions().primaryValue(), component.getOptions().secondaryValue());
            }
        }
    }

    public ServiceBundle createServiceBundle() {
        // Case 1 needs every slot to be a CachedProvider; the four values are read in slot order.
        return new ServiceBundle((ScheduledExecutorService) ((CachedProvider) this.primaryProvider).get(), (ServiceConfig) ((CachedProvider) this.secondaryProvider).get(), (ServiceClient) ((CachedProvider) this.tertiaryProvider).get(), (ServiceCache) ((CachedProvider) this.quaternaryProvider).get());
    }

    public SignalPipeline createDataBundle() {
        // Case 14 uses the same pipeline constructor as cases 3, 4, 7 and 11, but the signal
        // provider comes from tertiary and the filter from a Supplier in quaternary.
        return new SignalPipeline((LazyInstance) ((CachedProvider) this.primaryProvider).get(), (Tag) this.secondaryProvider.get(), (SignalProvider) this.tertiaryProvider.get(), (SignalFilter) ((Supplier) this.quaternaryProvider).get(), (byte) 0);
    }
}

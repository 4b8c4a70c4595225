/*
 * Builds one instance of every shared helper the app uses and exposes them as final fields on a
 * single, eagerly created static instance. The constructor first creates each helper into a local
 * and sets a few starting values, then copies all the locals into the fields, so every field is
 * non-null once construction ends. Only the cookie helper depends on the device: its class is
 * picked from the running SDK level.
 */
package unnamed;

import android.os.Build;

public final class AppSettings {
    /**
     * Created when the class is first loaded, so every reader of INSTANCE shares these helpers;
     * the public constructor can still make separate sets.
     */
    public static final AppSettings INSTANCE = new AppSettings();
    public final Source source;
    public final TextFormatter textFormatter;
    public final DeviceProperties deviceProperties;
    public final DispatchHandler dispatchHandler;
    public final StorageAccess storageAccess;
    public final CookieHelper cookieHelper;
    public final SplitterSettings splitterSettings;
    public final SettingsStore settings;
    public final AudioSettings audioSettings;
    public final TaskScheduler taskScheduler;
    public final ElapsedTimer elapsedTimer;
    public final UtilityHandler utilityHandler;
    public final EventRecorder eventRecorder;
    public final PermissionChecker permissionChecker;
    public final TextParser textParser;
    /**
     * Second of three UtilityHandler fields. Each is built with a different byte argument, so they
     * are distinct objects and not interchangeable.
     */
    public final UtilityHandler secondaryUtilityHandler;
    public final ValueConverter valueConverter;
    public final TaggedStateHolder taggedStateHolder;
    public final FindState findState;
    public final TextEncoder textEncoder;
    public final UtilityHandler tertiaryUtilityHandler;
    public final FlagReader flagReader;
    public final SignalBuffer signalBuffer;
    public final RequestTracker requestTracker;
    public final SessionFlags sessionFlags;
    public final CallbackList callbackList;
    /**
     * Distinct from dispatchHandler because it is built with a different byte argument.
     */
    public final DispatchHandler secondaryDispatchHandler;

    public AppSettings() {
        Source source = new Source((byte) 25);
        TextFormatter textFormatter = new TextFormatter((byte) 22);
        DeviceProperties deviceProperties = new DeviceProperties();
        DispatchHandler dispatchHandler = new DispatchHandler((byte) 15);
        StorageAccess storageAccess = new StorageAccess();
        int i = Build.VERSION.SDK_INT;
        // The newest matching variant wins: SDK 30 or above gets CookieHelperApi30, 28 or 29 gets
        // CookieHelperApi28, and anything lower gets the base class. For example, a device on SDK
        // 29 gets CookieHelperApi28.
        CookieHelper cookieHelper = i >= 30 ? new CookieHelperApi30((byte) 9) : i >= 28 ? new CookieHelperApi28((byte) 9) : new CookieHelper((byte) 9);
        SplitterSettings splitterSettings = new SplitterSettings((byte) 7);
        SettingsStore settings = new SettingsStore();
        AudioSettings audioSettings = new AudioSettings();
        // Audio starts unmuted at full volume, 1.0.
        audioSettings.muted = false;
        audioSettings.volume = 1.0F;
        TaskScheduler taskScheduler = new TaskScheduler((byte) 4);
        ElapsedTimer elapsedTimer = new ElapsedTimer((byte) 8);
        // The timer's start time begins at 0.
        elapsedTimer.startTime = 0L;
        UtilityHandler utilityHandler = new UtilityHandler((byte) 5);
        EventRecorder eventRecorder = new EventRecorder();
        PermissionChecker permissionChecker = new PermissionChecker();
        TextParser textParser = new TextParser((byte) 29);
        UtilityHandler secondaryUtilityHandler = new UtilityHandler((byte) 12);
        ValueConverter valueConverter = new ValueConverter((byte) 26);
        FindState findState = new FindState();
        // Find state starts idle: no query, result, listener or target, and not active.
        findState.query = null;
        findState.active = false;
        findState.result = null;
        findState.listener = null;
        findState.target = null;
        TaggedStateHolder taggedStateHolder = new TaggedStateHolder((byte) 7);
        TextEncoder textEncoder = new TextEncoder((byte) 28);
        UtilityHandler tertiaryUtilityHandler = new UtilityHandler((byte) 9);
        FlagReader flagReader = new FlagReader((byte) 1);
        SignalBuffer signalBuffer = new SignalBuffer((byte) 5);
        RequestTracker requestTracker = new RequestTracker();
        SessionFlags sessionFlags = new SessionFlags();
        CallbackList callbackList = new CallbackList();
        DispatchHandler secondaryDispatchHandler = new DispatchHandler((byte) 13);
        // Fields are assigned only after every helper has been built, so an exception in any
        // helper's constructor means no instance is returned.
        this.source = source;
        this.textFormatter = textFormatter;
        this.deviceProperties = deviceProperties;
        this.dispatchHandler = dispatchHandler;
        this.storageAccess = storageAccess;
        this.cookieHelper = cookieHelper;
        this.splitterSettings = splitterSettings;
        this.settings = settings;
        this.audioSettings = audioSettings;
        this.taskScheduler = taskScheduler;
        this.elapsedTimer = elapsedTimer;
        this.utilityHandler = utilityHandler;
        this.eventRecorder = eventRecorder;
        this.permissionChecker = permissionChecker;
        this.textParser = textParser;
        this.secondaryUtilityHandler = secondaryUtilityHandler;
        this.valueConverter = valueConverter;
        this.taggedStateHolder = taggedStateHolder;
        this.findState = findState;
        this.textEncoder = textEncoder;
        this.tertiaryUtilityHandler = tertiaryUtilityHandler;
        this.flagReader = flagReader;
        this.signalBuffer = signalBuffer;
        this.requestTracker = requestTracker;
        this.sessionFlags = sessionFlags;
        this.callbackList = callbackList;
        this.secondaryDispatchHandler = secondaryDispatchHandler;
    }
}

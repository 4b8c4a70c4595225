/*
 * Rebuilds a crash event with its execution detail replaced by the function argument, which must
 * be a DetailInfo. Entries, error, exit info, extra data and binaries are carried over from the
 * existing execution.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

public final class PropertiesBuilderFunction implements Function {
    public final CrashEvent event;

    public PropertiesBuilderFunction(CrashEvent event) {
        this.event = event;
    }

    @Override
    public final Object apply(Object obj) {
        CrashEventBuilder builder = this.event.toBuilder();
        EventApp app = this.event.app;
        EventAppBuilder appBuilder = app.toBuilder();
        ExecutionInfo execution = (ExecutionInfo) ((EventAppImpl) app).execution;
        List entries = execution.entries;
        ErrorInfo error = execution.error;
        ExitInfo exitInfo = execution.exitInfo;
        DetailInfo detail = (DetailInfo) obj;
        ExtraInfo extra = execution.extra;
        List binaries = execution.binaries;
        // binaries is required: when it is null, the missing property is logged and apply returns
        // null instead of an event, so callers must handle null.
        if (binaries == null) {
            StringBuilder sb = new StringBuilder();
            if (binaries == null) {
                sb.append(" binaries");
            }
            Errors.log(MathUtils.concat("Missing required properties:", sb));
            return null;
        }
        // A new execution object is built rather than edited, and the rebuilt app replaces the one
        // in the event builder.
        appBuilder.execution = new ExecutionInfo(entries, error, exitInfo, detail, extra, binaries);
        builder.app = appBuilder.build();
        return builder.build();
    }
}

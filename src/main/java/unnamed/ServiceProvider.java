/*
 * Returns one of thirteen results, chosen by the byte id fixed at construction, each built from
 * the Context that contextSource gives at the moment provide is called. Ids 0 through 11 select
 * specific constructions. Any other id, including negative ones, falls to the default and builds a
 * ContextObserver. Most branches pass the Context to a constructor, and some also read a default
 * Tag, a feature flag or an app setting.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class ServiceProvider implements ObjectProvider {
    public final ContextSource contextSource;
    /**
     * Selects the branch in provide, so one provider always yields the same kind of object.
     */
    public final byte id;

    public ServiceProvider(ContextSource contextSource, byte id) {
        this.id = id;
        this.contextSource = contextSource;
    }

    @Override
    public final Object provide() {
        switch (this.id) {
            case 0: {
                Context context = this.contextSource.getContext();
                AppContextService mgr = new AppContextService(context);
                return mgr;
            }
            case 1: {
                Context context = this.contextSource.getContext();
                AppContextStore mgr = new AppContextStore(context);
                return mgr;
            }
            case 2: {
                Context context = this.contextSource.getContext();
                ApplicationInfo appInfo = context.getApplicationInfo();
                Checks.notNull(appInfo);
                return appInfo;
            }
            case 3: {
                Context context = this.contextSource.getContext();
                FeatureFlag flag = FeatureFlags.CONTEXT_FEATURE_ENABLED;
                // The flag is read as a Boolean and unboxed; when it is false the caller gets
                // null, so users of id 3 must handle a null result.
                boolean enabled = ((Boolean) FeatureFlagHolder.instance.reader.read(flag)).booleanValue();
                if (enabled) {
                    return ContextFeature.create(context);
                }
                return null;
            }
            case 4: {
                Context context = this.contextSource.getContext();
                // Also reads the current value from the AppSettings provider on every call.
                return new AppContextClient(context, AppSettings.INSTANCE.provider.get());
            }
            case 5: {
                Context context = this.contextSource.getContext();
                return ContextSingleton.getInstance(context);
            }
            case 6: {
                Context context = this.contextSource.getContext();
                ContextReader mgr = new ContextReader(context);
                return mgr;
            }
            case 7: {
                Context context = this.contextSource.getContext();
                ContextMonitor mgr = new ContextMonitor(context);
                return mgr;
            }
            case 8: {
                Context context = this.contextSource.getContext();
                ContextListener mgr = new ContextListener(context);
                return mgr;
            }
            case 9: {
                Context context = this.contextSource.getContext();
                Tag tag = Tags.DEFAULT;
                Checks.notNull(tag);
                TaggedContextService mgr = new TaggedContextService(context, tag);
                return mgr;
            }
            case 10: {
                Tag tag = Tags.DEFAULT;
                Checks.notNull(tag);
                Context context = this.contextSource.getContext();
                // Ids 10 and 11 both build a ContextTask, but with Tag and Context in opposite
                // argument order and type bytes 2 and 6, so they go through two different
                // constructor overloads.
                return new ContextTask(tag, context, (byte) 2);
            }
            case 11: {
                Context context = this.contextSource.getContext();
                Tag tag = Tags.DEFAULT;
                Checks.notNull(tag);
                return new ContextTask(context, tag, (byte) 6);
            }
            default: {
                Context context = this.contextSource.getContext();
                ContextObserver mgr = new ContextObserver(context);
                return mgr;
            }
        }
    }
}

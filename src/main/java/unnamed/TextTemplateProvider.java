/*
 * Supplier that builds a new object on each get(). Kind 0 gives a TemplateTask, and any other kind
 * gives a TemplateJob; both are built from the owner's settings name, the Dispatcher held by
 * source and a value from clock.provide().
 */
package unnamed;

public final class TextTemplateProvider implements Supplier
{
    public final byte kind;
    public final ServiceModule owner;
    public final LazyValue source;
    public final ClockModule clock;
    
    public TextTemplateProvider(final ServiceModule owner, final LazyValue source, final ClockModule clock, final byte kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.clock = clock;
    }
    
    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return new TemplateJob((String)this.owner.settings.name, (Dispatcher)this.source.get(), this.clock.provide());
            }
            case 0: {
                return new TemplateTask((String)this.owner.settings.name, (Dispatcher)this.source.get(), this.clock.provide());
            }
        }
    }
}

/*
 * Handler that leaves item binding to its base class and ignores setup; when built from a
 * SetupContext, it starts that context's config.
 */
package unnamed;

public class DelegatingHandler extends BaseHandler {
    public DelegatingHandler() {
    }

    public DelegatingHandler(SetupContext context) {
        super(context);
        context.config.start();
    }

    @Override
    public void onSetup(SetupContext context) {
    }

    @Override
    public void bindItem(int itemPosition, ItemHolder itemView) {
        super.bindItem(itemPosition, itemView);
    }
}

/*
 * Stores the arguments of one ContentScreen.render call and replays them when invoked, using the
 * first invoke argument as the Scope3 and ignoring the second.
 */
package unnamed;

import java.util.List;

public final class CoroutineAction implements Invokable {
    public final Content content;
    public final ScreenState state;
    public final DesignDetail designDetail;
    public final String title;
    public final String subtitle;
    public final List items;
    public final boolean selected;
    public final ListState listState;
    public final int index;
    public final DbTask firstTask;
    public final DbTask secondTask;
    public final DbTask thirdTask;
    public final DbTask fourthTask;
    public final Style style;

    /**
     * The flags argument is accepted but not kept, and nothing in this class reads it.
     */
    public CoroutineAction(final Content content, final ScreenState state, final DesignDetail designDetail, final String title, final String subtitle, final List items, final boolean selected, final ListState listState, final int index, final DbTask firstTask, final DbTask secondTask, final DbTask thirdTask, final DbTask fourthTask, final Style style, final int flags) {
        this.content = content;
        this.state = state;
        this.designDetail = designDetail;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.selected = selected;
        this.listState = listState;
        this.index = index;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
        this.thirdTask = thirdTask;
        this.fourthTask = fourthTask;
        this.style = style;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Scope3 scope = (Scope3) o;
        // The changed flags come from a fixed constant passed through ChangedFlags.update, not
        // from the constructor's flags, so every invocation renders with the same flag word.
        final int changed = ChangedFlags.update(805306377);
        ContentScreen.render(this.content, this.state, this.designDetail, this.title, this.subtitle, this.items, this.selected, this.listState, this.index, this.firstTask, this.secondTask, this.thirdTask, this.fourthTask, this.style, scope, changed);
        return Unit.INSTANCE;
    }
}

package unnamed;

/**
 * A composable lambda: its group key, whether its reads are tracked, and the block that renders
 * it. render and invoke pass the composer and the changed flags to the block.
 */
public final class AnimationSpec2 implements Invokable {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public AnimationSpec2(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    public void render(Scope3 composer, int changed) {
        invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Scope3) composer).startGroup(key);
        Object result = ((Invokable) block).invoke(composer, changed);
        ((Scope3) composer).endGroup();
        return result;
    }
}

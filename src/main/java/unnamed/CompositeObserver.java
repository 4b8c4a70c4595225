/*
 * Forwards source callbacks to the held SourceObserver and value callbacks to the held
 * ValueListener, so one object can be registered wherever both roles are expected.
 */
package unnamed;

public final class CompositeObserver implements SourceObserver, ValueListener {
    public final SourceObserver sourceObserver;
    public final ValueListener valueListener;

    public CompositeObserver(SourceObserver sourceObserver, ValueListener valueListener) {
        this.sourceObserver = sourceObserver;
        this.valueListener = valueListener;
    }

    @Override
    public final void onSource(ObservedSource source) {
        this.sourceObserver.onSource(source);
    }

    @Override
    public final void onValue(ObservedValue value) {
        this.valueListener.onValue(value);
    }
}

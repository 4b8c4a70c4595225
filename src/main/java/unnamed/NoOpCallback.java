/*
 * Implements EventListener by ignoring every event it receives.
 */
package unnamed;

public final class NoOpCallback implements EventListener {

    @Override
    public final void onEvent(Event event) {}
}

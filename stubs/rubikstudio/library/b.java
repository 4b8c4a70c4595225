// Stand-in for the lucky-wheel library's result listener (the library is not served here; the
// app imports it as rubikstudio.library.b): told which segment the wheel stopped on.
package rubikstudio.library;

/** Receives the end of a spin of LuckyWheelView. */
public interface b {
    /**
     * Called on the main thread when the wheel has stopped.
     *
     * @param index position of the winning segment in the list given to LuckyWheelView.setData
     */
    void LuckyRoundItemSelected(int index);
}

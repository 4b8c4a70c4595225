/*
 * Callback taking the previous and the current TrackedValue of a change.
 */
package unnamed;

public interface ChangeListener2 {
   void onChanged(TrackedValue previous, TrackedValue current);
}

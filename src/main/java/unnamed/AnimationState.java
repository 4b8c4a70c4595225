/*
 * Mutable holder for an animation's spec, its start time and a running flag.
 */
package unnamed;

public final class AnimationState extends LauncherUtils {
	public AnimationSpec spec;
	public long startTime;
	public boolean running;
}

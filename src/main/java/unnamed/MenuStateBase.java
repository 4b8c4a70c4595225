package unnamed;

/**
 * Parent of the menu states; EmptyMenuState is the state with nothing in it. It adds no members.
 */
public abstract class MenuStateBase {
}

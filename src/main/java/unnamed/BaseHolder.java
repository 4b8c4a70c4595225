package unnamed;

/** The base of the app's simple holder classes. */
public abstract class BaseHolder {
}

package unnamed;

/** Makes the component that backs an app view model. */
public interface ComponentFactory {
    Object createAppViewModel();
}

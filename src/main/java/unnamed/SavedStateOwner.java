package unnamed;

/** A lifecycle owner whose state is saved and restored through a registry. */
public interface SavedStateOwner extends LifecycleSource {
}

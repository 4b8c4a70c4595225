package unnamed;

/**
 * A composition local: the key under which a ProvidedEntry's value is provided to the content
 * below it (LauncherUtils.provideComposition). Keys compare by identity.
 */
public class CompositionKey {

    /**
     * The holder for the newly provided value: previous itself while it still holds an equal
     * value, so that an unchanged value keeps its slot; otherwise a new holder.
     */
    public ValueHolder updatedHolder(ProvidedEntry entry, ValueHolder previous) {
        if (previous != null && ObjectUtils.areEqual(previous.value, entry.value)) {
            return previous;
        }
        return new ValueHolder(entry.value);
    }
}

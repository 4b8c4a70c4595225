package unnamed;

/**
 * The catalog version state that CurrentCatalogVersion is one kind of; it adds no members.
 */
public interface CatalogVersionState {
}

package unnamed;

/** A request for a product: its id and type, checked by the builder. */
public final class ProductRequest {
    public final String productId;
    public final String productType;

    public ProductRequest(TaggedHolder builder) {
        this.productId = (String) builder.primary;
        this.productType = (String) builder.secondary;
    }
}

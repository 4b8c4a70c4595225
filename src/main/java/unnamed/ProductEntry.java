package unnamed;

/**
 * A product of the billing service, by its id, with the price of its one-time purchase.
 */
public final class ProductEntry {
    public final String productId;
    public final PriceDetails priceDetails;

    public ProductEntry(String productId, PriceDetails priceDetails) {
        this.productId = productId;
        this.priceDetails = priceDetails;
    }

    /** The price of the one-time purchase, or null when the product has none. */
    public PriceDetails getPriceDetails() {
        return priceDetails;
    }
}

package unnamed;

/**
 * The price of a product as the billing service gives it: the text to show, the amount in
 * millionths of the currency unit and the ISO 4217 currency code.
 */
public final class PriceDetails {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String currencyCode;

    public PriceDetails(String formattedPrice, long priceAmountMicros, String currencyCode) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.currencyCode = currencyCode;
    }
}

package app.billing;

// Stand-in for Play billing's product entry of a product-details query (id and type).

public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}

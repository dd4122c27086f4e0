package app.network.response;

// Stand-in for Play billing's product-entry builder of a product-details query.

import app.billing.ProductEntry;

public final class ProductBuilder {
    public String productId;
    public String productType;

    public ProductEntry build() {
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (productType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new ProductEntry(productId, productType);
    }
}

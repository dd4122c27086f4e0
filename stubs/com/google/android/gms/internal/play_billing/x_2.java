package com.google.android.gms.internal.play_billing;

// Stand-in for Play billing's product-details query parameters: the product entries asked for.

import app.utils.ProductQuery;

import java.util.List;

public final class x_2 {
    public final List products;

    x_2(List products) {
        this.products = products;
    }

    /** Null for an empty list, as the caller checks. */
    public static x_2 q(ProductQuery query) {
        if (query == null || query.products.isEmpty()) {
            return null;
        }
        return new x_2(query.products);
    }
}

package app.utils;

// Stand-in for the fixed list Play billing's queries and purchase flows take (product entries, or the
// product chosen for a purchase): a read-only list over the items it is given.

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductQuery extends AbstractList<Object> {
    public final List products;

    public ProductQuery(List<?> items) {
        this.products = Collections.unmodifiableList(new ArrayList<Object>(items));
    }

    @Override
    public Object get(int index) {
        return products.get(index);
    }

    @Override
    public int size() {
        return products.size();
    }
}

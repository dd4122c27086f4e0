package com.google.android.gms.internal.ads;

import java.util.AbstractList;

/** Stands in for an ads SDK internal (ads don't run here): an immutable list over the first count items of an array. */
public class Zt extends AbstractList<Object> {
    public final Object[] items;
    public final int count;

    public Zt(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return items[index];
    }

    @Override
    public int size() {
        return count;
    }
}

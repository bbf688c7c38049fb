/*
 * Bounded map that keeps entries in access order and drops the least recently used entry once the
 * size goes over a maximum.
 */
package com.beldanix.cloud.helper;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseLRUAccess<K,V> extends LinkedHashMap<K,V> {

    private int mMaxSize;

    public BaseLRUAccess(int initialCapacity, int maxSize) {
        this(initialCapacity, maxSize, 0.75f);
    }


    public BaseLRUAccess(int initialCapacity, int maxSize, float loadFactor) {
        // The true flag selects access order, so both get and put move a key to the newest end.
        super(initialCapacity, loadFactor, true);
        mMaxSize = maxSize;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        boolean result = size() > mMaxSize;
        // At most one eldest entry is dropped per insertion, and only if onDestroyEntry agrees.
        // Example: with a maximum of 20, the 21st distinct put evicts the oldest entry.
        return  result && onDestroyEntry(eldest);
    }

    protected boolean onDestroyEntry(Map.Entry<K, V> entry) {
        return true;
    }
}

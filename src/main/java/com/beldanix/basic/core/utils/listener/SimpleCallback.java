package com.beldanix.basic.core.utils.listener;

/**
 * A callback carrying one value.
 */
public interface SimpleCallback<E> {
    void onResult(E data);
}

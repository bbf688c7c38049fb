package com.beldanix.basic.core.utils.listener;

/**
 * A callback without data.
 */
public interface SimpleListener {
    void onResult();
}

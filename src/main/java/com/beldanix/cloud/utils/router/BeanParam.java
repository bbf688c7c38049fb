/*
 * Holds a key and a Serializable value that RouterMap's bean navigation puts into the launch
 * Intent as one extra.
 */
package com.beldanix.cloud.utils.router;

import java.io.Serializable;

public class BeanParam {

    public final String key;
    public final Serializable value;

    public BeanParam(String key, Serializable value) {
        this.key = key;
        this.value = value;
    }
}

/*
 * Checked exception carrying no message and no cause.
 */
package com.beldanix.cloud.http;

public class NullCacheException extends Exception {

    public NullCacheException() {
        super();
    }

}

/*
 * Reports a cached result as code plus data, or as a bare failure.
 */
package com.beldanix.cloud.http;

public interface CacheListener<E> {

    void onSuccess(int code, E data);

    void onFailed();

}

/*
 * Contract for making a key string from content and checking a key against content.
 */
package com.beldanix.cloud.utils.cdkey;

public interface CDKey {

    String create(String content);

    boolean check(String content, String cdKey);
}

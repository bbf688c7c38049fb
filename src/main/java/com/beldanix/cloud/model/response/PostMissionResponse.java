/*
 * Holds the data field as a single string, set by field name since it has no annotation.
 */
package com.beldanix.cloud.model.response;

public class PostMissionResponse extends BaseResponse {
    public String data;
}

/*
 * Navigation request type that adds no fields or methods to BaseRequest.
 */
package com.beldanix.cloud.module.navigation.model;

import com.beldanix.cloud.http.BaseRequest;

public class NaviRequest extends BaseRequest {
}

/*
 * Request model for the book module that declares no members beyond what BaseRequest provides.
 */
package com.beldanix.cloud.module.book.model;

import com.beldanix.cloud.http.BaseRequest;

public class BookRequest extends BaseRequest {
}

/*
 * Holds one static int, 101. It is not final, so any class can read it or reassign it.
 */
package com.beldanix.cloud.module.pigeonhouse.model;

public class Constants {
    public static int REQUEST_UPLOAD_IMG_COMMON = 101;
}

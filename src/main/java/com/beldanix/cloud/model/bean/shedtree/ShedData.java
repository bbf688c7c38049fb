/*
 * Plain public-field holder pairing an integer id with an integer nums.
 */
package com.beldanix.cloud.model.bean.shedtree;

public class ShedData {
    public int id;
    public int nums;
}

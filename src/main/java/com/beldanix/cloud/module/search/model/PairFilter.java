/*
 * Wraps a filter map by reference, without copying it, so later edits to the caller's map show
 * through.
 */
package com.beldanix.cloud.module.search.model;

import java.util.Map;

public class PairFilter {

    public Map<String, Object> filters;

    public PairFilter(Map filters) {
        this.filters = filters;
    }
}

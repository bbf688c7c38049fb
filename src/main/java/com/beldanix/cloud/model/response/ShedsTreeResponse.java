/*
 * Holds data as a private field behind a getter and setter, with shed data nested three levels
 * deep.
 */
package com.beldanix.cloud.model.response;

import com.beldanix.cloud.model.bean.shedtree.ShedData;

import java.util.List;
import java.util.Map;

public class ShedsTreeResponse extends BaseResponse
{
    /**
     * Read outward in: a list of maps from keys to lists of maps from keys to lists of maps from
     * keys to ShedData, so reaching one ShedData takes three key lookups.
     */
    private List<Map<String, List<Map<String, List<Map<String, ShedData> > > > > > data;

    public void setData(List<Map<String, List<Map<String, List<Map<String, ShedData> > > > > > data) {
        this.data = data;
    }

    public List<Map<String, List<Map<String, List<Map<String, ShedData> > > > > > getData() {
        return data;
    }

}

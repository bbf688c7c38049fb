/*
 * Event carrying search filter choices whose fields match the filter parameters of the first
 * getPigeonList overload in PigeonSearchListRequest, where -1 or an empty gender means no filter.
 */
package com.beldanix.cloud.module.search.model;

import com.beldanix.cloud.event.BaseEvent;

import java.util.List;

public class ScreenEvent extends BaseEvent {
    public  String gender;
    public int inventory  = -1;
    public int saleState  = -1;
    public int band  = -1;
    /**
     * The price list is held by reference and may be null.
     */
    public List<Integer> price;

    public ScreenEvent( String gender, int inventory, int saleState, int band,List<Integer> price){
        this.gender = gender;
        this.inventory = inventory;
        this.saleState = saleState;
        this.band = band;
        this.price = price;

    }

}

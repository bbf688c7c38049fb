/*
 * Event carrying one chosen option along with the key of the options list it was picked from.
 */
package com.beldanix.cloud.module.pigeon.model;

import com.beldanix.cloud.event.BaseEvent;

public class OptionSelectEvent extends BaseEvent {
    public OptionsResponse.BaseOptions data;
    public String optionsKey;
    public OptionSelectEvent(OptionsResponse.BaseOptions data, String optionsKey){
        this.optionsKey = optionsKey;
        this.data = data;
    }
}

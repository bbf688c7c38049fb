/*
 * Carries the list position of the search-history entry that was selected.
 */
package com.beldanix.cloud.event;

public class PigeonSarchHisSelectEvent extends BaseEvent{
    public int position;

    public PigeonSarchHisSelectEvent(int position) {
        this.position = position;
    }
}

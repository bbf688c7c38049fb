/*
 * Carries the list position of the search-history entry to delete.
 */
package com.beldanix.cloud.event;

public class PigeonSarchHisDeleteEvent extends BaseEvent {

    public int position;

    public PigeonSarchHisDeleteEvent(int position) {
        this.position = position;
    }
}

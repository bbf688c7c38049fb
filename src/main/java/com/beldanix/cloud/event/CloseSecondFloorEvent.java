/*
 * Marker event with no data; its type alone is the signal.
 */
package com.beldanix.cloud.event;

public class CloseSecondFloorEvent extends BaseEvent {
}

/*
 * Carries a selected position; the constructor always overwrites the default 0.
 */
package com.beldanix.cloud.event;

/**
 * @class desc：年月事件
 */
public class YearMonthEvent extends BaseEvent {

    public int selectPosition = 0;

    public YearMonthEvent(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}

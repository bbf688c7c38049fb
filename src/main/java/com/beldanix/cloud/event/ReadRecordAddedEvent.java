/*
 * Wraps one newly added ReadRecordModel in a final field, so the getter always returns the record
 * the event was built with.
 */
package com.beldanix.cloud.event;

import com.beldanix.cloud.db.model.ReadRecordModel;

/**
 * 最新阅读添加事件
 *
 */
public class ReadRecordAddedEvent extends BaseEvent {

    private final ReadRecordModel readRecordModel;

    public ReadRecordAddedEvent(ReadRecordModel readRecordModel) {
        this.readRecordModel = readRecordModel;
    }

    public ReadRecordModel getReadRecordModel() {
        return readRecordModel;
    }
}

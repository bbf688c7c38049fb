/*
 * Describes a change to the reading record identified by its link. Only the link is fixed at
 * construction. Title, time and percent are boxed and remain null until their setters run, so
 * unboxing an unset value throws.
 */
package com.beldanix.cloud.event;

/**
 * 阅读记录更新事件
 *
 */
public class ReadRecordUpdateEvent extends BaseEvent {
    private final String mLink;
    private String mTitle;
    private Long mTime;
    private Float mPercent;

    public ReadRecordUpdateEvent(String link) {
        mLink = link;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public Long getTime() {
        return mTime;
    }

    public void setTime(Long time) {
        this.mTime = time;
    }

    public Float getPercent() {
        return mPercent;
    }

    public void setPercent(Float percent) {
        this.mPercent = percent;
    }
}

package com.beldanix.cloud.event;

/**
 * Carries the authorisation code that WeChat returns after SendAuth.
 */
public class WXLoginEvent extends BaseEvent {

    private final String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

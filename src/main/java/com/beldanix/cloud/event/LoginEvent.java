package com.beldanix.cloud.event;

/**
 * Posted when the login state changes: true after a login, false after a logout.
 */
public class LoginEvent extends BaseEvent {

    private final boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}

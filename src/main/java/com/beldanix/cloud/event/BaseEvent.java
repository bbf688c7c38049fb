package com.beldanix.cloud.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's EventBus events: an event posts itself on the default bus.
 */
public class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * The bus keeps the last sticky event of each type until removeSticky is called.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }

    public void removeSticky() {
        EventBus.getDefault().removeStickyEvent(this);
    }
}

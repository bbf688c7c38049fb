package com.beldanix.basic.core.event;

import android.content.Intent;

/**
 * An activity result (photo pick or capture) handed from the host activity to its fragment over
 * EventBus. SingleFragActivity posts one for every result it receives.
 */
public class PigeonPhotoEvent {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public PigeonPhotoEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

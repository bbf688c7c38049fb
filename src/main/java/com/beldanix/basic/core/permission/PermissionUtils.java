package com.beldanix.basic.core.permission;

import android.content.Context;

import per.goweii.anypermission.AnyPermission;
import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;

/**
 * Runtime permission requests through AnyPermission. The returned requester should get the host's
 * onActivityResult request codes (RuntimeRequester.onActivityResult).
 */
public class PermissionUtils {

    public static RuntimeRequester request(RequestListener listener, Context context, int requestCode,
                                           String... permissions) {
        return AnyPermission.with(context)
                .runtime(requestCode)
                .permissions(permissions)
                .request(listener);
    }
}

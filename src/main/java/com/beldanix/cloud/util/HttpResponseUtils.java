/*
 * Treats a response as successful only when it is non-null and its code is 0; every other code
 * counts as failure.
 */
package com.beldanix.cloud.util;

import com.beldanix.cloud.model.response.BaseResponse;

public class HttpResponseUtils {
    public static boolean isSuccess(BaseResponse response) {
        if (response == null)
            return false;
        switch (response.code) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}

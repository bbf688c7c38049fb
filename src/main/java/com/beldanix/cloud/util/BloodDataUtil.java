package com.beldanix.cloud.util;

import android.text.TextUtils;

import com.beldanix.cloud.model.response.BloodBookResponse;

/**
 * Builds display text for one blood-book entry of the coach API. Same layout as
 * utils.BloodDataUtil of the newer screens, read from this API's fields: sex 1 is male and 0 is
 * female, eye/feather/blood as sent, achievement as the free text. Null or empty fields are
 * skipped.
 */
public class BloodDataUtil {

    /**
     * Short gender, feather and eye share the first line, then blood, then the achievement text.
     */
    public static StringBuilder getContent(BloodBookResponse.DataDTO.InfoDTO info) {
        StringBuilder stringBuilder = new StringBuilder();
        if (info.sex != null) {
            if (info.sex == 1) {
                stringBuilder.append("雄").append(" ");
            } else if (info.sex == 0) {
                stringBuilder.append("雌").append(" ");
            }
        }
        if (!TextUtils.isEmpty(info.feather)) {
            stringBuilder.append(info.feather).append(" ");
        }
        if (!TextUtils.isEmpty(info.eye)) {
            stringBuilder.append(info.eye);
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(info.blood)) {
            stringBuilder.append(info.blood).append("\n");
        }
        if (!TextUtils.isEmpty(info.achievement)) {
            stringBuilder.append(info.achievement);
        }
        return stringBuilder;
    }

    /**
     * gid and name on separate lines; with only a name there is no leading newline.
     */
    public static StringBuilder getName(BloodBookResponse.DataDTO.InfoDTO info) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(info.gid)) {
            stringBuilder.append(info.gid).append("\n");
        }
        if (!TextUtils.isEmpty(info.name)) {
            stringBuilder.append(info.name);
        }
        return stringBuilder;
    }
}

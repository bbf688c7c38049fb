package com.beldanix.cloud.utils;

import android.text.TextUtils;

import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

import java.io.UnsupportedEncodingException;
import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Letter index of the contact lists: every contact gets the upper-case first letter of its
 * nickname (the pinyin initial for common Chinese characters) as indexTag, or "#" when there is
 * none.
 */
public class CommonUtil {

    private static final String OTHER_TAG = "#";

    /**
     * GB2312 area-position codes where each pinyin initial starts (level-1 characters only).
     */
    private static final int[] GB_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * Sets indexTag on every contact and sorts by tag ("#" last), then by nickname.
     */
    public static void sortData(List<ContactListResponse.DataBean> list) {
        if (list == null) {
            return;
        }
        for (ContactListResponse.DataBean bean : list) {
            bean.indexTag = getTag(bean.nickname);
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(list, (a, b) -> {
            if (!a.indexTag.equals(b.indexTag)) {
                if (OTHER_TAG.equals(a.indexTag)) return 1;
                if (OTHER_TAG.equals(b.indexTag)) return -1;
                return a.indexTag.compareTo(b.indexTag);
            }
            return collator.compare(a.nickname == null ? "" : a.nickname, b.nickname == null ? "" : b.nickname);
        });
    }

    /**
     * The distinct tags of a sorted list in order, e.g. "ALZ#".
     */
    public static String getTags(List<ContactListResponse.DataBean> list) {
        StringBuilder tags = new StringBuilder();
        if (list != null) {
            for (ContactListResponse.DataBean bean : list) {
                if (bean.indexTag != null && tags.indexOf(bean.indexTag) == -1) {
                    tags.append(bean.indexTag);
                }
            }
        }
        return tags.toString();
    }

    private static String getTag(String name) {
        if (TextUtils.isEmpty(name)) {
            return OTHER_TAG;
        }
        char c = name.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    if (code >= GB_START[i] && code < GB_START[i + 1]) {
                        return String.valueOf(GB_LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        return OTHER_TAG;
    }
}

/*
 * Builds two display texts from a blood-book Self record. The content text puts a short gender,
 * feather and eyes on the first line, then blood on its own line, then the book content. The name
 * text puts gid above name. Fields that are null or empty are skipped.
 */
package com.beldanix.cloud.utils;

import android.text.TextUtils;

import com.beldanix.cloud.module.search.model.BloodBookResponse;

public class BloodDataUtil {
    public static StringBuilder getContent(BloodBookResponse.Data.Self self) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(self.gender)) {
            // Only these two exact values are shortened to one character; any other non-empty
            // gender adds nothing.
            if (TextUtils.equals("雄性",self.gender)) {
                stringBuilder.append("雄").append(" ");
            } else if (TextUtils.equals("雌性",self.gender)) {
                stringBuilder.append("雌").append(" ");
            }
        }
        if (!TextUtils.isEmpty(self.feather)) {
            stringBuilder.append(self.feather).append(" ");
        }
        if (!TextUtils.isEmpty(self.eyes)) {
            stringBuilder.append(self.eyes);
        }
        // The first line ends with a newline only if it has text. Example: gender 雄性 with feather
        // and eyes empty gives "雄 " and then a newline.
        if (stringBuilder.length() > 0) {
            stringBuilder.append("\n");
        }

        if (!TextUtils.isEmpty(self.blood)) {
            stringBuilder.append(self.blood).append("\n");
        }

        if (!TextUtils.isEmpty(self.blood_book_content)) {
            stringBuilder.append(self.blood_book_content);
        }
        return stringBuilder;
    }

    public static StringBuilder getName(BloodBookResponse.Data.Self self) {
        StringBuilder stringBuilder = new StringBuilder();

        // With gid set and name empty, the result ends in a trailing newline.
        if (!TextUtils.isEmpty(self.gid)) {
            stringBuilder.append(self.gid).append("\n");
        }

        if (!TextUtils.isEmpty(self.name)) {
            stringBuilder.append(self.name);
        }
        return stringBuilder;
    }
}

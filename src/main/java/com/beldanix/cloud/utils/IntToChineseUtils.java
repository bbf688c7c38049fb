/*
 * Spells an int of up to four digits in Chinese numerals by emitting the leading digit with its
 * place unit, then handling the remaining digits by length. intToChinese drives the work,
 * getChinese maps one digit with rules for dropped zeros and ones, and getUnitChinese supplies 十,
 * 百 or 千. Four-digit numbers reuse intToChinese on their last three digits.
 */
package com.beldanix.cloud.utils;

import android.text.SpannableStringBuilder;

public class IntToChineseUtils {


    /**
     * For 25, the leading 2 gives 二十, the remainder 5 is nonzero, and the two-digit branch appends
     * 五 to make 二十五.
     */
    public static String intToChinese(int input) {
        String numStr = String.valueOf(input);
        SpannableStringBuilder n = new SpannableStringBuilder();

        int len = numStr.length();
        if (len > 1) {
            // Dividing by 10^(len-1) isolates the leading digit, so 305 / 100 = 3 gives 三百; a zero
            // remainder, as for 300, returns at once.
            n.append(getChinese(input / (int) (Math.pow(10, len - 1)), len)).append(getUnitChinese(len));
            if (input % (int) (Math.pow(10, len - 1)) == 0) {
                return n.toString();
            }
        }
        if (len == 1) {
            n.append(getChinese(input, 1));
        }
        if (len == 2) {
            n.append(getChinese(input % 10, 0));
        }
        if (len == 3) {
            // 百位数
            // 处理倒数二位数字
            int twoLen = input % 100;
            // A remainder below 10 needs 零 to mark the empty tens place, so 305 becomes 三百零五 while
            // 315 becomes 三百一十五.
            if (twoLen < 10) {
                // 如果是个位数则用零汉字
                n.append("零").append(getChinese(twoLen, 3));
            } else {
                n.append(getChinese(twoLen / 10, 3)).append("十")
                        .append(getChinese(input % 10, 0));
            }

        }
        if (len == 4) {
            // 千位数
            // 处理倒数三位数字
            int threeLen = input % 1000;
            // 1005 gives 一千零五 and 1050 gives 一千零五十, while 1234 recurses on 234 to make 一千二百三十四.
            if (threeLen < 10) {
                // 如果是个位数
                n.append("零").append(getChinese(threeLen, 3));
            } else if (threeLen < 100) {
                // 如果是十位数，则用零汉字替站首位
                n.append("零").append(getChinese(threeLen / 10, 3))
                        .append("十").append(getChinese(input % 10, 0));
            } else {
                // 出现二位汉字的择里面递归实现
                n.append(intToChinese(threeLen));

            }
        }

        return n.toString();
    }

    /**
     * 获取单个数字的汉字；len 为 1 时 0 写作“零”，len 为 2 时 1 省略
     */
    public static String getChinese(int num, int len) {
        String cn = "";
        switch (num) {
            case 0:
                // Zero is written only for a lone digit, so 310 ends in 十 rather than 十零.
                if (len == 1) {
                    cn = "零";
                }
                break;
            case 1:
                // This drops the leading 1 so that 10 returns 十 and 15 returns 十五.
                if (len == 2) {
                    cn = "";
                } else {
                    cn = "一";
                }
                break;
            case 2:
                cn = "二";
                break;
            case 3:
                cn = "三";
                break;
            case 4:
                cn = "四";
                break;
            case 5:
                cn = "五";
                break;
            case 6:
                cn = "六";
                break;
            case 7:
                cn = "七";
                break;
            case 8:
                cn = "八";
                break;
            case 9:
                cn = "九";
                break;

        }
        return cn;
    }

    /**
     * 获取汉字权位
     */
    public static String getUnitChinese(int len) {
        switch (len) {
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
            // Any length outside 2 to 4 gets no unit.
            default:
                return "";
        }
    }
}

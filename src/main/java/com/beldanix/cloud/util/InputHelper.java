/*
 * Validates and formats user-entered text with phone, ID, bank card, name, password and
 * verification-code checks, plus masking and filtering helpers. Most checks toast the first rule
 * that fails and return false, so callers need only the boolean. Several checks build on isNumric,
 * which requires a non-empty string of ASCII digits.
 */
package com.beldanix.cloud.util;

import android.text.TextUtils;
import android.util.Log;

import com.beldanix.cloud.R;
import com.beldanix.cloud.ui.view.EditTextWithClearButton;
import com.beldanix.cloud.util.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputHelper {
    //判断是否是数字
    public static boolean isNumric(String str) {
        if (!TextUtils.isEmpty(str)) {
            // matches() needs the whole string to be digits, so "123" is true and "12a" false; the
            // empty case is excluded above.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            if (!isNum.matches()) {
                return false;
            } else
                return true;
        }
        return false;
    }

    //检查身份证号是否合法
    public static boolean checkIndentityNum(String numStr) {
        // Shows a toast on every rejection. Input that is not all digits passes only when all but
        // its last char are digits and its last char is X or x.
        if (TextUtils.isEmpty(numStr) || numStr.length() < 15) {
            ToastUtils.showWithDrawable("信息有误，请检查");
            return false;
        }
        // For example, "12345678901234X" passes because its first 14 chars are digits and it ends
        // in X, while "1234567890123X5" fails at the prefix check.
        char end = numStr.charAt(numStr.length() - 1);
        if (!isNumric(numStr)) {
            if (isNumric(numStr.substring(0, numStr.length() - 1))) {
                if (end != 'X' && end != 'x') {
                    ToastUtils.showWithDrawable("信息有误，请检查");
                    return false;
                }
            } else {
                ToastUtils.showWithDrawable("信息有误，请检查");
                return false;
            }
        }
        return true;
    }

    //检查手机号是否合法
    public static boolean checkPhoneNum(String numStr) {
        return checkPhoneNum(numStr, true);
    }

    public static boolean checkPhoneNum(String numStr, boolean isShowToast) {
        if (numStr == null || numStr.length() == 0) {
            if (isShowToast)
                ToastUtils.showWithDrawable("手机号未填写");
            return false;
        }
        // Only exactly 11 ASCII digits pass; the flag merely suppresses the toasts.
        if (!isNumric(numStr) || numStr.length() != 11) {
            if (isShowToast)
                ToastUtils.showWithDrawable("手机号有误");
            return false;
        }
        return true;
    }

    //检查银行卡号是否合法
    public static boolean checkBankNum(String numStr) {
        // A null or empty number fails inside isNumric before length() is reached.
        if (isNumric(numStr) && numStr.length() == 19)
            return true;
        else
            ToastUtils.showWithDrawable("请检查你的银行卡号是否合法");
        return false;
    }

    //检查姓名是否合法
    public static boolean checkUsername(String userNameStr) {
        if (TextUtils.isEmpty(userNameStr)
                || !userNameStr.matches("[\u4E00-\u9FA5]+")) {
            ToastUtils.showWithDrawable("信息有误，请检查");
            return false;
        }
        return true;
    }

    //检查密码是否合法
    public static boolean checkPassword(String password) {
        return checkPassword(null, password);
    }

    /**
     * Rules run in order: non-empty, length 6 to 20, no char in 0x4E00 to 0x9FBB, then the
     * end-anchored pattern. Each of these failures clears the field when one is given.
     */
    public static boolean checkPassword(EditTextWithClearButton editText, String password) {
        if (password == null || password.length() == 0) {
            ToastUtils.showWithDrawable(R.string.password_null);
            if (editText != null)
                editText.setText("");
            return false;
        }
        if (password.length() < 6) {
            ToastUtils.showWithDrawable(R.string.passwrod_length_error_1);
            if (editText != null)
                editText.setText("");
            return false;
        }
        if (password.length() > 20) {
            ToastUtils.showWithDrawable(R.string.passwrod_length_error_2);
            if (editText != null)
                editText.setText("");
            return false;
        }
        char[] chars = password.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= 0x4e00 && chars[i] <= 0x9fbb) {
                ToastUtils.showWithDrawable(R.string.password_illegal);
                if (editText != null)
                    editText.setText("");
                return false;
            }
        }
        // find() with the trailing $ only requires the password to end in at least five ASCII
        // letters or digits: "ab!12345" passes, but "abcde!" fails.
        if (!Pattern.compile("[a-zA-Z0-9]{5,19}$")
                .matcher(password).find()) {
            ToastUtils.showWithDrawable(R.string.password_illegal);
            if (editText != null)
                editText.setText("");
            return false;
        }
        // Unlike the earlier checks, this one leaves the field's text in place; a space gets here
        // in cases such as "ab cdefg".
        if (password.contains(" ")) {
            ToastUtils.showWithDrawable(R.string.password_illegal);
            return false;
        }
        return true;
    }

    //判断字符串内容是否全部相同
    public static boolean isAllRepeat(String string) {
        if (string == null || string.length() == 0)
            return false;
        char temp = string.charAt(0);
        int count = 0;
        // A single char skips the loop and leaves count 0, which equals length - 1, so "a" is
        // true; "aab" returns false at index 2.
        for (int k = 1; k < string.length(); k++) {
            count++;
            if (temp == string.charAt(k)) {

            } else {
                return false;
            }
        }
        if (count == (string.length() - 1)) return true;
        return false;
    }

    //检查验证码是否合法
    public static boolean checkVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showWithDrawable(R.string.verify_code_is_null);
            return false;
        } else {
            if (verifyCode.length() < 4) {
                ToastUtils.showWithDrawable(R.string.verify_code_length_error);
                return false;
            }
        }
        return true;
    }

    public static String packUsername(String username) {
        if (username == null)
            return null;
        // Two chars mask the first ("ab" becomes "*b"), while longer names keep only their ends
        // ("abcd" becomes "a**d"). A one-char name gives endIndex 0 below beginIndex 1, so it
        // returns null.
        if (username.length() == 2) {
            username = replace(username, 0, 0, "*");
        } else {
            username = replace(username, 1, username.length() - 2, "*");
        }
        return username;
    }

    /**
     * endIndex is inclusive, and the span is replaced by endIndex - beginIndex + 1 copies:
     * ("abcd", 1, 2, "*") gives "a**d".
     */
    public static String replace(String str, int beginIndex, int endIndex, String replace) {
        if (str == null || replace == null || (endIndex - beginIndex) > str.length() || endIndex < beginIndex)
            return null;
        String s1 = str.substring(0, beginIndex);
        Log.d("InputHelper", "s1 = " + s1);
        String s2 = str.substring(endIndex + 1, str.length());
        Log.d("InputHelper", "s2 = " + s2);
        for (int i = 0; i <= (endIndex - beginIndex); i++) {
            s1 = s1 + replace;
        }
        return s1 + s2;
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // A char never exceeds 0xFFFF, so the last range cannot match. This leaves surrogate
        // halves, 0xFFFE, 0xFFFF and control chars other than tab, LF and CR outside, which makes
        // containsEmoji return true for them.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    public static String isNickName(String str) throws PatternSyntaxException {
        // Removes each char that is not an ASCII letter, digit or in U+4E00 to U+9FA5, then trims:
        // "Ab_1 中!" becomes "Ab1中".
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"; // 要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    //检查改手机号是否合法
    public static boolean isNewPhoneNum(String oldNumber, String number) {
        // An invalid number toasts inside checkPhoneNum, and if it also equals oldNumber a second
        // toast follows.
        if (checkPhoneNum(number) && !oldNumber.equals(number)) {
            return true;
        }
        if (oldNumber.equals(number)) {
            ToastUtils.showWithDrawable("该手机号已被绑定过");
        }
        return false;
    }
}

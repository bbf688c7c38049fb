/*
 * Thin wrappers over android.util.Base64 with NO_WRAP, so output carries no line breaks, plus a
 * generator of random Base64 text. Each method catches its exceptions, giving an empty string or
 * null instead of throwing.
 */
package com.beldanix.cloud.util;

import android.util.Base64;

import java.util.Random;

public class Base64Util {
    /**
     * BASE64编码
     */
    public static String encrypt(byte[] data) {
        String base64 = "";
        try {
            base64 = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return base64;
    }

    /**
     * BASE64解码
     */
    public static byte[] decrypt(String base64) {
        byte[] data = null;
        try {
            // Malformed input throws inside decode and comes back as null.
            data = Base64.decode(base64,Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }

    /**
     * 生成指定位数的随机base64字符
     */
    public static String getBase64String(int size) {
        String base64String = "";
        try {
            Random mRandom = new Random();
            // Every 6 bytes encode to 8 characters, so size 16 gives 12 bytes and 16 characters,
            // size 10 gives 6 bytes and 8 characters, and any size below 8 gives an empty string.
            int mSize = (int) ((size / 8) * 6);

            byte[] mByte = new byte[mSize];
            for (int i = 0; i < mSize; i++) {
                mByte[i] = (byte) mRandom.nextInt(256);
            }
            base64String = Base64.encodeToString(mByte,Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return base64String;
    }
}

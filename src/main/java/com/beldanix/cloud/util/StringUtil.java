/*
 * Display text helpers: truncating long strings with an ellipsis, and joining plain strings or
 * item gids with commas.
 */
package com.beldanix.cloud.util;

import android.text.TextUtils;

import com.beldanix.cloud.model.response.ManagePigeonResponse;

import java.util.List;

public class StringUtil {

    public static String getSubString(String indexstr){
        return getSubString(indexstr,8);
    }

    public static String getSubString(String indexstr,int last){
        if (TextUtils.isEmpty(indexstr)){
            return "";
        }
        // Strings of last characters or fewer are returned as is; longer ones keep last characters, e.g.
        // with last 8, "abcdefghij" becomes "abcdefgh...".
        if (indexstr.length()<=last){
            return indexstr;
        }
        return indexstr.substring(0,last)+"...";
    }

    public static String getStringByList(List<String> strList){
        String str = "";
        if (strList != null && !strList.isEmpty()){
            for (String s :strList){
                // The running string's emptiness, not the position, decides whether a comma goes
                // in, so leading empty or null items are dropped. ["", "a", "b"] gives "a,b",
                // while ["a", "", "b"] gives "a,,b". A null or empty list gives "".
                if (TextUtils.isEmpty(str)) {
                    str = s;
                }else{
                    str = str + "," + s;
                }
            }
        }
        return str;
    }


    public static String  getStringByListBean(List<ManagePigeonResponse.DataDTO> strList){
        String str = "";
        if (strList != null && !strList.isEmpty()){
            for (ManagePigeonResponse.DataDTO s :strList){
                if (TextUtils.isEmpty(str)) {
                    // Joins each item's gid by the same rule; for example, gids "3" and "7" give
                    // "3,7".
                    str = s.gid;
                }else{
                    str = str + "," + s.gid;
                }
            }
        }
        return str;
    }
}

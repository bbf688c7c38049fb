/*
 * Keeps a clock in whole seconds, corrected toward server time by a static offset learned from a
 * request's send time and the server's reported time. It also reformats date-time text for
 * display.
 */
package com.beldanix.cloud.util;

import java.text.SimpleDateFormat;

public class TimeStampUtil {

    private static long OFFSET = 0;


    public static String getTimestamp(){
        return String.valueOf(System.currentTimeMillis()/1000+OFFSET);
    }

    public static Long getTimestampLong(){
        return System.currentTimeMillis()/1000+ OFFSET;
    }

    public static void checkTimeOffset(String serverTimeStr,String reqTimeStr){
        if (serverTimeStr != null && reqTimeStr != null){
            long serverTime = Long.parseLong(serverTimeStr);
            long reqTime = Long.parseLong(reqTimeStr);
            long requestTime = System.currentTimeMillis()/1000 - reqTime;

            // The offset is server time minus half the round trip minus the send time. Sent at
            // 1000, back at 1004, server says 1050: the round trip is 4, so OFFSET = 1050 - 2 -
            // 1000 = 48. Non-numeric input throws from parseLong.
            OFFSET = serverTime - requestTime/2 - reqTime;
        }
    }


    public static String formatTTime(String text){
        try {
            SimpleDateFormat sdf = new
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat so = new SimpleDateFormat("MM月dd日");
            // Text that fails to parse, including null, is logged and returned unchanged.
            return so.format( sdf.parse(text));
        } catch (Exception e) {
           e.printStackTrace();
        }
        return text;
    }

}

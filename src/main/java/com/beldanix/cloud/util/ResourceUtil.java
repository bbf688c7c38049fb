/*
 * Static helpers that resolve colors, dimensions, strings, drawables, animations and layout
 * direction through the application context from KaierApplication.getApplication(), so most
 * callers need no Context of their own. The two name-based lookups go through
 * Resources.getIdentifier, which yields 0 for an unknown name. In that case getStringFromResName
 * returns null and getCountryFlag returns 0. isRtl reads the configuration once and keeps it in a
 * static field for every later call.
 */
package com.beldanix.cloud.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.beldanix.cloud.KaierApplication;

import java.util.List;
import java.util.Locale;

public class ResourceUtil {

    /**
     * Creates the instance on the first call and returns that same object afterwards; every lookup
     * method below is static and does not need it.
     */
    public static ResourceUtil getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ResourceUtil();
        }
        return INSTANCE;
    }
    /**
     * 获取颜色
     */
    public static int getColor(int colorId){
        return  ContextCompat.getColor(KaierApplication.getApplication(),colorId);
    }

    /**
     * 获取尺寸
     */
    public static int getDimensionPixelSize(int dimenRes){
        return KaierApplication.getApplication().getResources().getDimensionPixelSize(dimenRes);
    }
    public static String getString(int resId) {
        // Ids of 0 or below skip the lookup, and a failed lookup is logged; both cases return
        // null.
        if (resId > 0) {
            try {
                return KaierApplication.getApplication().getString(resId);
            } catch (Exception e) {
                Log.e("ResourceUtil","ResourceUtil getString id = "+resId);
            }
        }
        return null;
    }
    public static String getString(int formatId, Object... objects) {
        return String.format(getString(formatId), objects);
    }

    public static String getStringFromResName(Context context,String name){
        // An unknown name gives id 0, which getString turns into null instead of throwing.
        int id = context.getResources().getIdentifier(name,"string", context.getPackageName());
        return ResourceUtil.getString(id);
    }

    public static  Drawable  getDrawable(int drawableResource){
        // Id 0 returns null directly instead of being passed to ContextCompat.
        if (drawableResource == 0) {
            return null;
        }else {
            return ContextCompat.getDrawable(KaierApplication.getApplication(),drawableResource);
        }
    }

    public static Drawable getSVGDrawable(int drawableResId) {
       return VectorDrawableCompat.create(KaierApplication.getApplication().getResources(), drawableResId, KaierApplication.getApplication().getTheme());
    }

    public static Animation getAnimation(int animationId){
        return AnimationUtils.loadAnimation(KaierApplication.getApplication(),animationId);
    }

    private static ResourceUtil INSTANCE;


    public static int getCountryFlag(Context context, String country){
        if (TextUtils.isEmpty(country)){
            return 0;
        }
        // Country names become drawable names by lowercasing and turning spaces and apostrophes
        // into underscores. For example, "New Zealand" becomes "new_zealand" and "Cote d'Ivoire"
        // becomes "cote_d_ivoire". The result is 0 when no drawable has that name.
        String name = country.toLowerCase(Locale.ROOT).replace(" ","_").replace("'", "_");
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }



    private static Configuration config;

    private List<Integer> mImgList;


    public static boolean isRtl() {
        // Double-checked locking fills the cached configuration once; later calls reuse that
        // object without reading resources again.
        if (config == null) {
            synchronized (ResourceUtil.class) {
                if (config == null) {
                    config = KaierApplication.getApplication().getResources().getConfiguration();
                }
            }
        }
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


}

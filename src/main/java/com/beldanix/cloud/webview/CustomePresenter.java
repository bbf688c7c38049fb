/*
 * Presenter that stores the H5 view callbacks, a context and a Gson instance built once in the
 * constructor; it adds no behaviour of its own.
 */
package com.beldanix.cloud.webview;

import android.content.Context;

import com.google.gson.Gson;

public class CustomePresenter implements ToH5Contract.Presenter {
    String TAG = getClass().getSimpleName();

    Gson gson = null;
    ToH5Contract.IToH5View iToH5View;
    private Context mContext;
    private String imageUrl = "";

    public CustomePresenter(ToH5Contract.IToH5View iToH5View, Context mContext) {
        this.iToH5View = iToH5View;
        this.mContext = mContext;
        gson = new Gson();
    }
}

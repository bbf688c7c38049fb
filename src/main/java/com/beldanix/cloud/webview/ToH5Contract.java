/*
 * Groups the view callbacks for the H5 page and an empty Presenter contract under one class.
 */
package com.beldanix.cloud.webview;

public class ToH5Contract {

    public interface IToH5View {
        void onSuccess(String msg, String type);

        void onError(int code_info, String msg, String newToken);

        void callbackTojs(String json);
    }

    public interface Presenter extends BasePresenter {


    }
}

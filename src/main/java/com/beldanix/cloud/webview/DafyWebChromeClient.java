/*
 * Chrome client for a CustomeWebView that handles two separate flows. For file inputs,
 * onShowFileChooser keeps the page's callback and parameters and launches a system chooser from
 * the current activity, and onActivityResult later answers and clears that callback. For HTML
 * fullscreen video, onShowCustomView and onHideCustomView flip the screen orientation, hide or
 * show the WebView, and tell an optional listener which view to display.
 */
package com.beldanix.cloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.SettingManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DafyWebChromeClient extends WebChromeClient {
    private static final String TAG = "DafyWebChromeClient";
    private static String file_type = "*/*";
    private final boolean multiple_files = false;
    private String cam_file_data = null;
    private ValueCallback<Uri> valueCallback;
    /**
     * Pending file-chooser callback from the page. It is set in onShowFileChooser and cleared once
     * answered, so each request gets a single reply.
     */
    private ValueCallback<Uri[]> valueCallbackArray;
    private WebChromeClient.FileChooserParams fileChooserParams;
    private CustomeWebView webView;
    private JsRequest jsRequest;

    public DafyWebChromeClient(CustomeWebView webView, JsRequest jsRequest) {
        this.jsRequest = jsRequest;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Takes focus on every progress step, not only when loading finishes.
        view.requestFocus();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        Activity this_activity = KaierApplication.getApplication().getCurrentActivity();
        valueCallbackArray = filePathCallback;
        this.fileChooserParams = fileChooserParams;

        onPermissionGet(this_activity);
        // Returning true tells WebView that this client owns the callback and must eventually call
        // it, even with null.
        return true;
    }

    private void onPermissionGet(Activity this_activity) {
        // Resets the stored never-ask flag to false each time the chooser opens.
        SettingManager.getInstance().putBoolean("PHONE_PERMISSION_NEVER_ASK", false);

        // Both must be present, so calling the public overload before any page request does
        // nothing.
        if (valueCallbackArray != null && fileChooserParams != null) {
            Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
            intentFile.addCategory(Intent.CATEGORY_OPENABLE);
            intentFile.setType(file_type);

            Intent[] intentArray = new Intent[0];
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, intentFile);
            intent.putExtra(Intent.EXTRA_TITLE, "选择要上传的文件");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // The result returns to the activity under request code 10011 and reaches the page
            // only once it is passed to onActivityResult.
            this_activity.startActivityForResult(intent, 10011);
        }
    }

    public void onShowFileChooser(Activity activity) {
        onPermissionGet(activity);
    }


    private File create_image() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "FolderName");

        if (!folder.exists()) folder.mkdirs();

        return new File(folder, imageFileName + ".jpg");
    }

    private File create_video(Activity this_activity) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyy_mm_ss").format(new Date());
        String videoFileName = "file_" + timeStamp + "_";
        return File.createTempFile(videoFileName, ".3gp", this_activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /**
     * Example: result code 0, a cancel, hands null to the page; any other code is parsed from the
     * returned intent into a URI array, which may itself be null.
     */
    public void onActivityResult(int resultCode, Intent intent) {
        // With no pending request the result is ignored, which also covers a second delivery of
        // the same result.
        if (valueCallbackArray == null) {
            return;
        }
        if (resultCode == 0) {
            valueCallbackArray.onReceiveValue(null);
            valueCallbackArray = null;
            return;
        } else {
            valueCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        }

        valueCallbackArray = null;
    }

    private onVideoWebViewCallback onVideoWebViewCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        LogUtil.d("ToVmp", "onShowCustomView");
        fullScreen();
        // Hides the WebView so the listener can show the video view in its place.
        webView.setVisibility(View.GONE);
        if (onVideoWebViewCallback != null) onVideoWebViewCallback.onVideoWebViewCallback(true, view);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        LogUtil.d("ToVmp", "onHideCustomView");
        fullScreen();
        webView.setVisibility(View.VISIBLE);
        if (onVideoWebViewCallback != null) onVideoWebViewCallback.onVideoWebViewCallback(false, null);
        super.onHideCustomView();
    }

    /**
     * Sets the opposite of the current orientation, so it relies on show and hide alternating.
     * Shown in portrait it goes landscape, and the matching hide, seen in landscape, returns to
     * portrait.
     */
    private void fullScreen() {
        if (this.webView.getActivity().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            webView.getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtil.d("ToVmp", "横屏");
        } else {
            webView.getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtil.d("ToVmp", "竖屏");
        }
    }

    public interface onVideoWebViewCallback {
        void onVideoWebViewCallback(boolean isVideoFullScreen, View view);
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops the notifications.
     */
    public void setVideoWebViewCallBack(onVideoWebViewCallback callBack) {
        this.onVideoWebViewCallback = callBack;
    }
}

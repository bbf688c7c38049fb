/*
 * Sends text, web pages, mini-program cards and images to WeChat through the open SDK's IWXAPI,
 * held by a lazily created singleton. The API is built and registered once from the app id string
 * resource, using the application context of whichever context first reaches getInstance. Each
 * share method first checks that the WeChat client is installed, showing a toast and returning if
 * not. Otherwise it wraps its payload in a WXMediaMessage, adds an optional compressed thumbnail,
 * and sends a SendMessageToWX.Req. The scene argument selects chat, timeline or favorites, and
 * buildTransaction tags each request with a type and timestamp.
 */
package com.beldanix.cloud.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * @description 微信分享
 */
public class WechatShareManager {
    /**
     * Created in init and used by every share call; only the first context passed to getInstance
     * configures it.
     */
    private IWXAPI mWXApi = null;
    private static WechatShareManager instance = null;
    private static final int THUMB_SIZE = 150;

    private WechatShareManager(Context context) {
        init(context);
    }

    public static WechatShareManager getInstance(Context context) {
        if (instance == null) {
            // Second null check inside the lock means that if two threads race past the first
            // check, only one constructs the instance.
            synchronized (WechatShareManager.class) {
                if (instance == null) {
                    instance = new WechatShareManager(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context){
        // The application context is used so the API does not hold on to an Activity passed by the
        // caller.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), context.getString(R.string.wx_app_id), true);
        mWXApi.registerApp(context.getString(R.string.wx_app_id));
    }
    /**
     * 判断微信客户端是否安装
     */
    public boolean isWechatInstalled() {
        return mWXApi.isWXAppInstalled();
    }

    /**
     * 分享文本
     *
     * @param text  分享内容
     * @param scene {@link SendMessageToWX.Req#WXSceneSession} {@link SendMessageToWX.Req#WXSceneTimeline} {@link SendMessageToWX.Req#WXSceneFavorite}
     */
    public void shareText(Context ctx, String text, final int scene) {
        if (!isWechatInstalled()) {
            ToastMaker.showShort("您还未安装微信客户端");
            return;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The text is also used as the message description alongside the text object.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }


    /**
     * 分享Web页面
     *
     * @param webpageUrl 分享链接
     * @param title      分享标题
     * @param desc       分享描述
     * @param thumbImg   分享图片
     * @param scene      {@link SendMessageToWX.Req#WXSceneSession} {@link SendMessageToWX.Req#WXSceneTimeline} {@link SendMessageToWX.Req#WXSceneFavorite}
     */
    public void shareWebPage(Context ctx, final String webpageUrl, final String title, final String desc, Bitmap thumbImg, final int scene) {
        if (!isWechatInstalled()) {
            ToastMaker.showShort("您还未安装微信客户端");
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = desc;
        // A thumbnail is attached only for a live bitmap; a null or recycled one is skipped and
        // the card is sent without a preview.
        if (thumbImg != null && !thumbImg.isRecycled()) {
            Bitmap scaledBitmap = BitmapOptimizeUtils.optimizeForWeChat(thumbImg);
            byte[] imageData = BitmapOptimizeUtils.bmpToByteArrayOptimized(scaledBitmap, true);
            msg.thumbData = imageData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    public void shareMiniProgram(final String webpageUrl, final String userName, final String path, final String title, final String desc, Bitmap thumbImg, final int scene) {
        if (!isWechatInstalled()) {
            ToastMaker.showShort("您还未安装微信客户端");
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        // Always targets the release build of the mini program; userName and path pick which mini
        // program and page open.
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = userName;     // 小程序原始id
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = desc;
        if (thumbImg != null && !thumbImg.isRecycled()) {
            Bitmap scaledBitmap = BitmapOptimizeUtils.optimizeForWeChat(thumbImg);
            byte[] imageData = BitmapOptimizeUtils.bmpToByteArrayOptimized(scaledBitmap, true);
            msg.thumbData = imageData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param bitmap 分享的图片
     * @param scene  {@link SendMessageToWX.Req#WXSceneSession} {@link SendMessageToWX.Req#WXSceneTimeline} {@link SendMessageToWX.Req#WXSceneFavorite}
     */
    public void shareImage(Context ctx, Bitmap bitmap, final int scene) {
        if (!isWechatInstalled()) {
            ToastMaker.showShort("您还未安装微信客户端");
            return;
        }

        // The full bitmap is the shared image, while a scaled copy below becomes the preview
        // thumbnail.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap scaledBitmap = BitmapOptimizeUtils.optimizeForWeChat(bitmap);
            byte[] imageData = BitmapOptimizeUtils.bmpToByteArrayOptimized(scaledBitmap, true);
            msg.thumbData = imageData;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect on the
     * output.
     */
    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling only after compress is safe because the pixel data has already been copied
        // into the stream.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on its bytes, so the result read above
            // stays valid.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, for example "img" followed by the
        // millis; a null type yields the millis alone, so each request carries a distinct tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

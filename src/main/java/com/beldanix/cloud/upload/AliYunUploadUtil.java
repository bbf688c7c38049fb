/*
 * Holds one lazily created OSS client that uploads files to and deletes files from a single
 * bucket, with temporary credentials fetched from the app server's token endpoint. Callers get the
 * object through getInstance, then call one of the two uploadFile overloads or deleteFile. Each
 * call only starts an asynchronous request and returns; the result comes later through an
 * UploadListener or DeleteListener, invoked from the SDK's completion callback. A successful
 * upload reports a URL built from bucket and object name, a failed one reports a short message
 * string, and a delete reports the SDK result plus a success flag.
 */
package com.beldanix.cloud.upload;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.NetUtil;

import java.util.List;

public class AliYunUploadUtil {

    /**
     * Asks the token endpoint for credentials whenever the client needs them, so no key is stored
     * in the app.
     */
    private OSSCredentialProvider credentialProvider;
    private OSS oss;
    /**
     * Created with the field so the constructor can set timeouts and limits on it before the
     * client is built from it.
     */
    private ClientConfiguration conf = new ClientConfiguration();
    private static AliYunUploadUtil instance;

    private AliYunUploadUtil() {
        // The token path is appended to NetUtil.BASE_URL, so it follows whatever server that
        // constant points at.
        credentialProvider = new OSSAuthCredentialsProvider(NetUtil.BASE_URL+ "/api/coachapp/v1/oss/security/token");
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(6); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        // Every request from this singleton goes to the Beijing endpoint. The System property
        // "oss.base.url" overrides it, path-style (tests point it at a local server).
        conf.setPathStyleAccessEnable(System.getProperty("oss.base.url") != null);
        // The client keeps the conf and credential provider given here, so later changes to conf
        // fields do not reach requests.
        oss = new OSSClient(KaierApplication.getApplication(), System.getProperty("oss.base.url", "https://oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);



    }

    /**
     * The first call builds the client; every later call returns that same object, so the endpoint
     * and configuration are fixed for the life of the process.
     */
    public static AliYunUploadUtil getInstance() {
        if (null == instance) {
            instance = new AliYunUploadUtil();
        }
        return instance;
    }


    /**
     * Uploads the content behind a Uri under objectName; the listener must be non-null because
     * both outcomes call it.
     */
    public void uploadFile(final String objectName, Uri filePath, final UploadListener uploadListener) {
        final String bucketName = "ossbucket";


        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);


        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });


        // Returns at once; onSuccess or onFailure runs later on a thread chosen by the SDK.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("OSS", "bucketName:" + bucketName + ", objectName:" + objectName);
                // The URL is derived from the client's endpoint, the bucket and the key, so its
                // prefix has to match the host that BatchUploadUtils strips off later.
                uploadListener.UploadSuccess(oss.presignPublicObjectURL(bucketName, objectName));

            }

            // Both exceptions can be non-null at once, in which case the listener is called twice,
            // first with the client message and then with the service message.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtil.e("OSS", "" + clientExcepion);
                    // Local failures such as a lost connection land here.
                    uploadListener.Uploaddefeated("\u2f79\u7edc\u5f02\u5e38");
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("OSS", "" + serviceException);

                    // Errors reported back by the OSS service land here.
                    uploadListener.Uploaddefeated("服务异常");
                }
            }
        });
    }



    /**
     * Same flow as the Uri overload, but reads the upload from a local file path.
     */
    public void uploadFile(final String objectName, String filePath, final UploadListener uploadListener) {
        final String bucketName = "ossbucket";


        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);


        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });


        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.e("OSS", "bucketName:" + bucketName + ", objectName:" + objectName);
                uploadListener.UploadSuccess(oss.presignPublicObjectURL(bucketName, objectName));

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    LogUtil.e("OSS", "" + clientExcepion);
                    uploadListener.Uploaddefeated("\u2f79\u7edc\u5f02\u5e38");
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("OSS", "" + serviceException);

                    uploadListener.Uploaddefeated("服务异常");

                }
            }
        });
    }

    /**
     * Deletes all keys in one batch request; the keys are object names inside the bucket, as
     * produced by BatchUploadUtils' key helpers, not full URLs.
     */
    public void deleteFile(List<String> ossFileName, DeleteListener deleteListener) {

        String bucketName = "ossbucket";
        DeleteMultipleObjectRequest request = new DeleteMultipleObjectRequest(bucketName, ossFileName, true);
        oss.asyncDeleteMultipleObject(request, new OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult>() {
            @Override
            public void onSuccess(DeleteMultipleObjectRequest request, DeleteMultipleObjectResult result) {
                deleteListener.onDelteCallback(result, true);
            }

            @Override
            public void onFailure(DeleteMultipleObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The exceptions are dropped; the listener only learns that the delete failed,
                // with a null result.
                deleteListener.onDelteCallback(null, false);
            }
        });
    }

    public interface DeleteListener {
        void onDelteCallback(DeleteMultipleObjectResult result, boolean hsSuccess);
    }

    public interface UploadListener {
        void UploadSuccess(String url);

        void Uploaddefeated(String exmsg);
    }

}

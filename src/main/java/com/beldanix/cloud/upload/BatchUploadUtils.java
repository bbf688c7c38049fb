/*
 * Uploads a list of beans in sequence and turns stored URLs back into object keys for deletion.
 * upload wraps each bean in an AliyunOnSubscribe and chains them with concatMap, so the next
 * upload only starts after the previous one completes. Each emitted bean becomes an ImageBean in a
 * shared list, which goes to the callback at the end. The key helpers drop host's length from the
 * front of each URL to get the key.
 */
package com.beldanix.cloud.upload;

import com.beldanix.cloud.R;
import com.beldanix.cloud.model.bean.ImageBean;
import com.beldanix.cloud.model.bean.UpLoadBean;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BatchUploadUtils {

    /**
     * Object keys are recovered by cutting this prefix off stored URLs, so it must match the
     * prefix of every URL passed in. The System property "oss.base.url" overrides it (path-style).
     */
    static String host = System.getProperty("oss.base.url") == null ? "https://ossbucket.oss-cn-beijing.cdn1.example/" : System.getProperty("oss.base.url") + "/ossbucket/";

    /**
     * The list keeps input order because concatMap emits in order: for beans [A without Uri, B
     * with Uri], A passes straight through, then B is uploaded, giving [A, B].
     */
    public static void upload(List<UpLoadBean> upLoadBeanList,UploadCallback uploadCallback){
        List<ImageBean> list = new ArrayList<>();
        // No scheduler is set, so onNext, onError and onComplete run on whichever thread calls the
        // emitter, which for an upload is the SDK's callback thread.
        Observable.fromIterable(upLoadBeanList)
                .concatMap(upLoadBean -> {

                    return Observable.create(new AliyunOnSubscribe(upLoadBean));
                })
                .subscribe(new Observer<UpLoadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadBean upLoadBean) {


                        LogUtil.d("Oss ",upLoadBean.url);

                        //加入上传成功的网络
                        ImageBean imageBean = new ImageBean();
                        // A bean that was never uploaded and had no url yields an empty string
                        // rather than null.
                        imageBean.url = upLoadBean.url==null?"":upLoadBean.url;
                        imageBean.Uri = upLoadBean.Uri==null?null:upLoadBean.Uri;
                        list.add(imageBean);




                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("Oss ", "onError " + String.valueOf(e));
                        ToastUtils.show(R.string.string_post_failed);
                    }

                    // The callback fires only after every bean emits. An error ends the stream
                    // without calling it and shows a failure toast.
                    @Override
                    public void onComplete() {
                        uploadCallback.onBathUploadCallback(list);
                        LogUtil.d("Oss ","onComplete");

                    }
                });
    }

    /**
     * 是否没有需要上传的本地图片
     */
    public static boolean  noLocalImg(List<UpLoadBean> upUris){
        // An empty list returns true; the first bean holding a Uri returns false.
        for (UpLoadBean upLoadBean:upUris){
            if(upLoadBean.Uri != null)return false;
        }
        return true;
    }

    /**
     * 将主键从完整的URL剥离出来
     */
    public static List<String> getObjectKeys(List<String> deleteImgs){
        // Null entries are skipped. The leading host.length() characters are cut without checking
        // that they match host, so for host + "a/b.jpg" the key is "a/b.jpg", and a string shorter
        // than host throws.
        List<String> list = new ArrayList<>();

        for (String img : deleteImgs){
            if(img==null)continue;
            String objectKey = img.substring(host.length());
            LogUtil.d("Oss",objectKey);
            list.add(objectKey);
        }

        return list;

    }

    /**
     * Returns an empty list for null, otherwise a one-element list ready for deleteFile.
     */
    public static List<String> getObjectKey(String img){
        List<String> list = new ArrayList<>();

        if(img!=null){
            String objectKey = img.substring(host.length());
            list.add(objectKey);
        }


        return list;

    }


    /**
     * 通过ImageBean对象返回主键
     */
    public static List<String> getObjectKeysByImage(List<ImageBean> deleteImgs){
        List<String> list = new ArrayList<>();

        for (ImageBean image : deleteImgs){
            // Beans with a null url, such as ones not yet uploaded, are skipped.
            if(image.url!=null){
                String objectKey = image.url.substring(host.length());
                list.add(objectKey);
            }

        }



        return list;

    }


    public interface UploadCallback{
        void onBathUploadCallback(List<ImageBean> list);
    }
}

/*
 * Wraps one upload as an RxJava source. A bean without a Uri is emitted unchanged; otherwise its
 * Uri is uploaded under objectKey, and on success the bean gets the returned url and is emitted
 * once before completion.
 */
package com.beldanix.cloud.upload;

import com.beldanix.cloud.model.bean.UpLoadBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 阿里云单文件异步任务
 */
public class AliyunOnSubscribe implements ObservableOnSubscribe<UpLoadBean> {

    private UpLoadBean upLoadBean;




    public AliyunOnSubscribe(UpLoadBean upLoadBean){
        this.upLoadBean = upLoadBean;

    }

    @Override
    public void subscribe(ObservableEmitter<UpLoadBean> emitter) {
        if(upLoadBean.Uri == null){

            emitter.onNext(upLoadBean);
            emitter.onComplete();
            return;
        }
        AliYunUploadUtil.getInstance().uploadFile(upLoadBean.objectKey,upLoadBean.Uri, new AliYunUploadUtil.UploadListener() {
            @Override
            public void UploadSuccess(String url) {

                // A null url emits nothing and never completes, so a downstream concatMap would
                // wait on this bean indefinitely.
                if(url!=null){
                    upLoadBean.url = url;
                    emitter.onNext(upLoadBean);
                    emitter.onComplete();
                }

            }

            @Override
            public void Uploaddefeated(String exmsg) {

                // The upload's message is discarded; the error ends the whole stream.
                emitter.onError(new Exception());

            }
        });
    }
}

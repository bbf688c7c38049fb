/*
 * Runs one file download over OkHttp and reports the outcome to a DownloadListner. start sends the
 * request at most once at a time, guarded by isDownloading. The response body is streamed to
 * mPoint's directory and file name in 2048-byte chunks, with the volatile pause and cancel flags
 * checked between chunks. Failures and timeouts are posted as messages to this Handler and
 * delivered by handleMessage on its looper thread, while success calls the listener directly from
 * the OkHttp callback. resetStutus clears all three flags when a run ends, which lets start be
 * called again.
 */
package com.beldanix.cloud.http.download;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.beldanix.cloud.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so that
 * thread must have one.
 */
public class DownloadTask extends Handler {

    private final static String TAG = "DownloadTask";


    private static final int MSG_FINISH = 0x02;

    private static final int MSG_FAILED = 0x05;
    private static final int MSG_TIME_OUT = 0x06;

    private FilePoint mPoint;
    /**
     * These flags are set by pause and cancel on the caller's thread and read on the OkHttp
     * callback thread.
     */
    private volatile boolean pause;
    private volatile boolean cancel;
    private volatile boolean isDownloading  = false;
    private DownloadListner mListner;
    private DownloadUtil  mDownLoadUtil;

    /**
     * Used only as a message delay in milliseconds: half of it before reporting an empty URL, and
     * all of it before reporting an error while saving. With the manager's 10000, that is 5000 ms
     * and 10000 ms.
     */
    private int timeOut;

    DownloadTask(FilePoint point, int timeOut, DownloadListner l) {
        mPoint = point;
        mListner = l;
        this.timeOut = timeOut;
        mDownLoadUtil = DownloadUtil.getInstance();
    }

    @Override
    public void handleMessage(Message msg) {
        // Once cancel has dropped the listener, queued results are discarded here.
        if(mListner == null){
            return;
        }
        switch (msg.what) {
            case MSG_FINISH:
                 resetStutus();
                 mListner.onFinished(mPoint.getFilePath());
                 break;
             case MSG_FAILED:
                 //下载失败
                resetStutus();
                mListner.onDownloadFailed("fialed");
                break;
            // Status is not reset in this case because onFailure resets it right after posting
            // this message.
            case MSG_TIME_OUT:
                //下载超时
                mListner.onDownloadTimeOut("timeout");
                break;
        }
    }

    /**
     * The isDownloading check and set happen under the lock, so two racing calls cannot both send
     * a request.
     */
    public synchronized void start() {
        try {
            if(TextUtils.isEmpty(mPoint.getUrl())){
                Log.i("onFailure","--------");
                // An empty URL is reported as a failure after timeOut/2 ms without any network
                // call.
                sendEmptyMessageDelayed(MSG_FAILED,timeOut/2);
                return;
            }
             Log.e(TAG,"start: "+isDownloading+"\t"+mPoint.getUrl());
            if (isDownloading) return;

            isDownloading = true;
            mDownLoadUtil.downloadFile(mPoint.getUrl(), new okhttp3.Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        String filePath = isExistDir(mPoint.getFilePath());
                        is = response.body().byteStream();
                        final long total = response.body().contentLength();
                        File file = new File(filePath, mPoint.getFileName());
                        fos = new FileOutputStream(file);
                        // Flags are checked after each read, so pause or cancel stops the loop
                        // within one chunk, with no callback and the partly written file left in
                        // place. A later start opens a new FileOutputStream, which truncates the
                        // file, so the download begins again from the start.
                        while ((len = is.read(buf)) != -1) {
                            // 取消或暂停时直接结束，不通知完成
                            if (cancel){
                                resetStutus();
                                return;
                            }
                            if (pause) {
                                resetStutus();
                                return;
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        resetStutus();
                        // 下载完成
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            String path = FileUtil.saveFile(mPoint.getFileName(), file, Environment.DIRECTORY_DOWNLOADS);
                            mListner.onFinished(path);
                        }else{
                            mListner.onFinished(file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        Log.i("onFailure",String.valueOf(e.getMessage()));
                        sendEmptyMessageDelayed(MSG_FAILED,timeOut);
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("onFailure","onFailure = "+e.getMessage());
                    // An IOException whose message is exactly "timeout" is posted as MSG_TIME_OUT,
                    // and any other, including one with a null message, as MSG_FAILED.
                    if("timeout".equals(e.getMessage())){
                        sendEmptyMessage(MSG_TIME_OUT);
                    }else{
                        sendEmptyMessage(MSG_FAILED);
                    }
                    resetStutus();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("onFailure","IOException = "+e.getMessage());
            resetStutus();
        }

    }

    /**
     * mkdirs returns false both on failure and when the directory already exists, and
     * createNewFile then returns false without effect if the path exists.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        boolean mkdir = downloadFile.mkdirs();
        if (!mkdir) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    private void resetStutus() {
        pause    = false;
        cancel   = false;
        isDownloading = false;
    }

    public void pause() {
        pause = true;
    }

    /**
     * When no run is in progress, the listener is dropped at once so any queued messages are
     * ignored. During a run, only the flag is set, and the read loop stops at its next chunk.
     */
    public void cancel() {
        cancel = true;
        if(!isDownloading  && mListner != null){
            resetStutus();
            mListner = null;
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }
}

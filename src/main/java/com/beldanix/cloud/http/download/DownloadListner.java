/*
 * Callbacks through which a download reports that it finished with a file path, failed, or timed
 * out with a message.
 */
package com.beldanix.cloud.http.download;

public interface DownloadListner {

    /**
     * 下载完成
     */
    void onFinished(String path);

    /**
     * 下载失败
     */
    void onDownloadFailed(String msg);
    /**
     * 下载超时
     */
    void onDownloadTimeOut(String msg);
}

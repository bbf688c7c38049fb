// Stand-in for XUpdate (com.xuexiang.xupdate), written for this project.
package com.xuexiang.xupdate.service;

import java.io.File;

/** Download progress; all calls arrive on the main thread. */
public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Return true to have XUpdate start the install itself. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}

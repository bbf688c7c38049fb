/*
 * Keeps one DownloadTask per URL in a map and forwards start, pause and cancel calls to the tasks
 * registered for those URLs. URLs never passed to add are skipped silently. add fills in a default
 * directory and a file name taken from the URL before it creates the task. The manager is a lazily
 * created singleton, and it works out the default directory once and then reuses it.
 */
package com.beldanix.cloud.http.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.model.AppConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static DownloadManager mInstance;
    private Map<String, DownloadTask> mDownloadTasks = new HashMap<>();
    private String DEFAULT_FILE_DIR;

    /**
     * Only tasks already registered by add are started, and a task ignores the call while it is
     * already downloading.
     */
    public void download(String... urls) {
        for (String url : urls) {
            if (mDownloadTasks.containsKey(url)) {
                mDownloadTasks.get(url).start();
            }
        }
    }

    public void strartAll() {
        if (mDownloadTasks == null || mDownloadTasks.size() == 0) return;
        for (Map.Entry<String, DownloadTask> entry : mDownloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            task.start();
        }
    }

    /**
     * Takes everything after the last slash, so a URL ending in /files/app.apk gives app.apk. A
     * URL with no slash is returned whole (-1 + 1 = 0), and a null or empty URL gives an empty
     * string.
     */
    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return "";
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void pause(String... urls) {
        for (String url : urls) {
            if (mDownloadTasks.containsKey(url)) {
                mDownloadTasks.get(url).pause();
            }
        }
    }

    public void cancel(String... urls) {
        for (String url : urls) {
            if (mDownloadTasks.containsKey(url)) {
                mDownloadTasks.get(url).cancel();
            }
        }
    }
    public void cancelAll(){
        if (mDownloadTasks == null || mDownloadTasks.size() == 0) return;
        for (Map.Entry<String, DownloadTask> entry : mDownloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            task.cancel();
        }
    }

    /**
     * Chained form that uses the default directory and passes 10000 as the task's timeOut.
     */
    public DownloadManager add(String url, String fileName, DownloadListner l) {
        add(url, null, fileName, 10000, l);
        return this;
    }

    /**
     * A null or empty path falls back to the default directory, and a null or empty name falls
     * back to the URL's last segment.
     */
    public void add(String url, String filePath, String fileName, int timeOut, DownloadListner l) {
        if (TextUtils.isEmpty(filePath)) {
            filePath = getDefaultDirectory();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileName(url);
        }
        FilePoint point = new FilePoint(url, filePath, fileName);
        DownloadTask task = new DownloadTask(point, timeOut, l);
        // Tasks are keyed by URL, so adding the same URL again replaces the stored task without
        // cancelling the old one.
        mDownloadTasks.put(url, task);
    }

    /**
     * 默认下载目录，以分隔符结尾
     */
    private String getDefaultDirectory() {
        // From Android Q on, this is a folder under the app's files directory: external storage if
        // it is mounted, otherwise internal. Before Q it is a folder at the root of external
        // storage.
        if (TextUtils.isEmpty(DEFAULT_FILE_DIR)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                DEFAULT_FILE_DIR = getFilesDir() + File.separator + AppConstants.DST_FOLDER_NAME + File.separator;
            } else {
                DEFAULT_FILE_DIR = Environment.getExternalStorageDirectory() + File.separator +
                        AppConstants.DST_FOLDER_NAME + File.separator;
            }
        }
        return DEFAULT_FILE_DIR;
    }


    /**
     * Checks for null once without the lock and again inside it, so the lock is taken only while
     * the instance has not yet been created.
     */
    public static DownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    public File getFilesDir() {
        return this.getFilesDir(KaierApplication.getApplication());
    }

    public File getFilesDir(Context context) {
        // Uses the app-specific external files directory when external storage reports mounted,
        // and internal storage otherwise.
        return this.isSDCardAvailable() ? context.getExternalFilesDir(null) : context.getFilesDir();
    }

    public boolean isSDCardAvailable() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Each registered URL overwrites the result, so only the last registered URL in the list
     * decides. For example, a downloading and b idle gives false, and a list with no registered
     * URL also gives false.
     */
    public boolean isDownloading(String... urls) {
        boolean isDownloading = false;
        for (String url : urls) {
            if (mDownloadTasks.containsKey(url)) {
                isDownloading = mDownloadTasks.get(url).isDownloading();
            }
        }
        return isDownloading;
    }

}

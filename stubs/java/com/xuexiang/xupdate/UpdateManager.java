// Stand-in for XUpdate (com.xuexiang.xupdate), written for this project.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.ApkInstallUtils;

import java.io.File;
import java.io.IOException;

/** One update task; download() fetches a file through the app's IUpdateHttpService. */
public class UpdateManager {

    private final Context context;
    private final String apkCacheDir;

    private UpdateManager(Builder builder) {
        this.context = builder.context;
        this.apkCacheDir = builder.apkCacheDir;
    }

    /**
     * Downloads url into the apk cache dir. Listener calls are made on the main thread; a failure
     * also goes to the global OnUpdateFailureListener.
     */
    public void download(String url, final OnFileDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        if (service == null) {
            Throwable error = new IllegalStateException("XUpdate has no IUpdateHttpService");
            main.post(() -> {
                listener.onError(error);
                XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, error.getMessage());
            });
            return;
        }
        String dir = apkCacheDir;
        if (TextUtils.isEmpty(dir)) {
            File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            dir = new File(cache, "xupdate").getAbsolutePath();
        }
        new File(dir).mkdirs();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        // The library hands the download to its own DownloadService, which can show a progress
        // notification; this stub calls IUpdateHttpService.download directly, with no service and
        // no notification.
        service.download(url, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                main.post(listener::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> listener.onProgress(progress, total));
            }

            @Override
            public void onSuccess(File file) {
                main.post(() -> {
                    if (listener.onCompleted(file)) {
                        try {
                            ApkInstallUtils.install(context, file.getAbsolutePath());
                        } catch (IOException e) {
                            XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                main.post(() -> {
                    listener.onError(throwable);
                    XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable.getMessage()));
                });
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}

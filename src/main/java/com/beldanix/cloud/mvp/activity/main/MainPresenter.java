/*
 * Fetches the latest version info and the user's permissions over HTTP, and downloads and installs
 * an update APK. The server's pad version is compared with the constant "1.2.20", and the view is
 * told to show the update dialog only when the server's version is newer. For the "presell-pigeon"
 * permission code, edit and delete flags are saved to SettingManager. onDestroy clears the view
 * reference, and the version callbacks check it so that late responses leave a destroyed activity
 * alone.
 */
package com.beldanix.cloud.mvp.activity.main;

import android.app.Activity;
import android.os.Environment;

import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.AuthorityResponse;
import com.beldanix.cloud.model.response.VersionResponse;
import com.beldanix.cloud.util.HProgressDialogUtils;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.SettingManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.ApkInstallUtils;

import java.io.File;
import java.io.IOException;

public class MainPresenter implements MainContract.Presenter {

    MainContract.View mView;

    /**
     * Only stores the view; onCreate does nothing, so the presenter is ready at once.
     */
    public MainPresenter(MainContract.View view) {
        mView = view;
    }

    public boolean isViewClosed() {
        return mView == null;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void getNewVerion() {
        // Loading is shown before the request. Both callbacks hide it only if the view is still
        // attached.
        mView.showLoading();
        HttpLoader.getInstance().getVersionInfo(new HttpListener<VersionResponse>() {
            @Override
            public void onError(String errorMsg) {
                if (isViewClosed()) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onSuccess(VersionResponse versionResponse) {
                if (isViewClosed()) {
                    return;
                }
                mView.hideLoading();
                // A failed response, null data or null pad ends silently, with no dialog.
                if (HttpResponseUtils.isSuccess(versionResponse)) {
                    if (versionResponse.data == null) {
                        return;
                    }
                    if (versionResponse.data.pad == null) {
                        return;
                    }
                    //如果最新版本大于这里的版本
                    if (compare(versionResponse.data.pad.version, "1.2.20")) {
                        //需要更新版本
                        mView.showUpdateDialog(versionResponse.data);
                    }
                }
            }
        });
    }

    @Override
    public void getAuthority() {
        // Permission results never touch mView, so no closed-view check is needed.
        HttpLoader.getInstance().getAuthority(new HttpListener<AuthorityResponse>() {
            @Override
            public void onSuccess(AuthorityResponse authorityResponse) {
                if (HttpResponseUtils.isSuccess(authorityResponse)) {
                    if (authorityResponse.data == null) {
                        return;
                    }

                    //编辑删除权限
                    if (authorityResponse.data.permissions != null) {
                        if (authorityResponse.data.permissions.size() > 0) {
                            // If several entries carry "presell-pigeon", the last one with
                            // non-null items decides the flags. With no such entry, or null items,
                            // the saved flags keep their previous values.
                            for (AuthorityResponse.DataDTO.PermissionsDTO permissionsDTO : authorityResponse.data.permissions) {
                                if ("presell-pigeon".equals(permissionsDTO.codeX)) {
                                    if (permissionsDTO.items != null) {
                                        SettingManager.getInstance().editPigeonPermission(permissionsDTO.items.contains("edit"));
                                        SettingManager.getInstance().deletePigeonPermission(permissionsDTO.items.contains("delete"));
                                    }
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    @Override
    public void useApkDownLoadFunction(Activity activity, String downloadUrl) {
        // The APK is downloaded into the app's external ringtones files directory, with a
        // horizontal progress dialog that is closed on completion or error.
        XUpdate.newBuild(activity)
                .apkCacheDir(getAppExtCachePath(activity))
                .build().download(downloadUrl, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载提示", false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // progress is a fraction, turned into a whole percentage; for example
                        // 0.456 becomes 46.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        HProgressDialogUtils.cancel();

                        try {
                            // Installs from the canonical path of the downloaded file. An
                            // IOException from resolving the path is printed, and nothing is
                            // installed.
                            ApkInstallUtils.install(activity, file.getCanonicalPath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        HProgressDialogUtils.cancel();


                    }
                });
    }


    private String getAppExtCachePath(Activity activity) {
        return getFilePath(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES));
    }

    private String getFilePath(File file) {
        return file != null ? file.getAbsolutePath() : "";
    }


    private boolean compare(String xVersion, String compare) {
        if (xVersion == null) {
            return false;
        }
        if (compare == null) {
            return false;
        }
        if (xVersion.contains(".") && compare.contains(".")) {
            String[] xVersionStr = xVersion.split("\\.");
            String[] compareStr = compare.split("\\.");
            int len = Math.max(xVersionStr.length, compareStr.length);
            for (int i = 0; i < len; i++) {
                int c = i < compareStr.length ? Integer.parseInt(compareStr[i]) : 0;
                int x = i < xVersionStr.length ? Integer.parseInt(xVersionStr[i]) : 0;
                if (c < x) {
                    return true;
                } else if (c > x) {
                    return false;
                }
            }

        }
        return false;
    }
}

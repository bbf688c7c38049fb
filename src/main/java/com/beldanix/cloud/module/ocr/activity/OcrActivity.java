/*
 * Lets the user choose or photograph an image, uploads it, asks for recognition of the uploaded
 * file, and opens the result list. Tapping the preview opens the picker, and onActivityResult
 * stores the chosen path and shows it. Commit uploads that path through the presenter.
 * uploadImageSuccess then sends the server uri, the file's MD5 and the checkbox state to scanso.
 * commitSuccess flattens the nested results and routes them, with the path, to the list screen.
 * The screen closes when a RefreshEvent arrives on the event bus.
 */
package com.beldanix.cloud.module.ocr.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.ocr.model.OcrComitResponse;
import com.beldanix.cloud.module.ocr.model.OcrResultData;
import com.beldanix.cloud.module.ocr.presenter.OcrPresenter;
import com.beldanix.cloud.module.ocr.view.OcrView;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.ImagePreviewView;
import com.zhihu.matisse.Matisse;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OcrActivity extends BaseActivity<OcrPresenter> implements OcrView {

    @BindView(R.id.commit)
    TextView commit;

    @BindView(R.id.ipvPic)
    ImagePreviewView ipvPic;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Local path of the chosen image. It stays null until onActivityResult sets it, and the
     * upload, the MD5 step and the routed result all read it.
     */
    private String path;

    /**
     * Flattened recognition results. The list is cleared and refilled on each non-empty response,
     * so earlier results never carry over.
     */
    private List<OcrComitResponse> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr;
    }

    @Override
    protected OcrPresenter initPresenter() {
        return new OcrPresenter();

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        commit.setOnClickListener(v -> {
            commit();
        });

        ipvPic.setOnClickListener(v -> {
            MatisseUtil.openMatisse(this);
        });
    }

    /**
     * Finishes this screen when any RefreshEvent is posted, for example the one OcrListActivity
     * posts after a successful save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(RefreshEvent refreshEvent) {
        finish();

    }

    @Override
    protected void loadData() {


    }

    /**
     * Without a path only a toast is shown. Otherwise the submit continues asynchronously in
     * uploadImageSuccess and then commitSuccess.
     */
    private void commit() {
        if (TextUtils.isEmpty(path)) {
            ToastMaker.showShort("请先添加血统书图片");
            return;
        }
        presenter.uploadImage(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 10002 are handled. Anything else leaves path
        // and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10002) {
                // 相机拍摄的照片路径
                String cameraPath = MatisseUtil.getCameraImagePath(resultCode);
                // A non-null camera path wins. Otherwise the picker's path list is read and only
                // its first entry is used.
                if (cameraPath != null) {

                    LogUtils.d("onActivityResult", "Camera path: " + cameraPath);

                    path = cameraPath;
                    ImageLoader.image(ipvPic, cameraPath);
                } else {
                    // 从相册选择的照片路径
                    List<String> result = Matisse.obtainPathResult(data);
                    // A null or empty selection keeps the previous path and preview.
                    if (result != null && !result.isEmpty()) {
                        String galleryPath = result.get(0);

                        LogUtils.d("onActivityResult", "Album path: " + galleryPath);

                        path = galleryPath;
                        ImageLoader.image(ipvPic, galleryPath);
                    }
                }
            }
        }
    }

    /**
     * Feeds the file into an MD5 digest in 8 KB chunks and renders the 16 digest bytes as 32
     * lowercase hex characters, with %02x padding byte 0x0a to "0a". A missing file or read error
     * prints the stack trace and returns null, and the caller passes that null on as is.
     */
    private String getImageMD5(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(path);
            byte[] buffer = new byte[8192]; // 每次读入8KB
            int len;
            while ((len = fis.read(buffer)) != -1) {
                md.update(buffer, 0, len);
            }
            fis.close();
            byte[] byteArray = md.digest(); // 获取摘要字节数组
            // 将字节数组格式化成16进制字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : byteArray) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void uploadImageSuccess(UploadResponse response) {
        // Runs only after the upload succeeds. The hash comes from the same local path that was
        // uploaded.
        String md5 = getImageMD5(path);
        presenter.scanso(response.uri, md5, checkbox.isChecked());
    }

    @Override
    public void commitSuccess(List<List<OcrComitResponse>> response) {
        // Inner lists are concatenated in order, so [[a],[b,c]] becomes [a,b,c]. An empty outer
        // list shows a toast and does not navigate.
        if (response.size() > 0) {
            dataList.clear();
            for (List<OcrComitResponse> l : response) {
                dataList.addAll(l);
            }
            // The key "ocrResultData" must match the extra that OcrListActivity reads in initView.
            OcrResultData ocrResultData = new OcrResultData(dataList, path);
            RouterMap.PIGEON_ORC_LIST.navigationWithBean(new BeanParam("ocrResultData", ocrResultData));
        } else {
            ToastMaker.showShort("请上竖版传血统书照片");
        }
    }

    @Override
    public void commitFailed(String errorMsg) {
        ToastMaker.showShort(errorMsg);
    }
}

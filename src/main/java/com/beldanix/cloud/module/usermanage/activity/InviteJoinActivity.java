/*
 * Shows an invite code with its expiry, a name title and a QR code built from it. The user can
 * copy the code, save the QR image or ask for a new code. loadData asks InvitePresenter for the
 * code and the invite button asks it to refresh. getInviteCodeSuccess fills the views from a
 * response, and InviteJoinActivity_ViewBinding must have bound them first.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.bitmap.BitmapUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.module.usermanage.model.InviteCodeResponse;
import com.beldanix.cloud.module.usermanage.presenter.InvitePresenter;
import com.beldanix.cloud.module.usermanage.view.UserInviteView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import per.goweii.codex.encoder.CodeEncoder;
import per.goweii.codex.processor.zxing.ZXingEncodeQRCodeProcessor;

public class InviteJoinActivity extends BaseActivity<InvitePresenter> implements UserInviteView {
    @BindView(R.id.qrcode_generate)
    ImageView qrcodeImg;

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.invite_code)
    TextView inviteCode;

    @BindView(R.id.invite_timeline)
    TextView inviteTimeline;

    @BindView(R.id.title)
    TextView shedName;

    @BindView(R.id.invite_join)
    TextView inviteJoin;

    @Override
    protected InvitePresenter initPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        inviteJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refreshInvitecode();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.getInvitecode();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_join;
    }

    @Override
    public void getInviteCodeSuccess(InviteCodeResponse response ) {
        // A null response is ignored; each field below is applied only when present, so a missing
        // one leaves the earlier text in place.
        if (response == null)return;
        if (response.code != null) {
            inviteCode.setText(response.code);
            // The listener is replaced on every success, so a tap always copies the latest code;
            // the clip carries no label.
            inviteCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText(null, response.code);
                    cm.setPrimaryClip(mClipData);
                    ToastMaker.showShort("已复制");
                }
            });
        }

        if (response.expireTime != null){
            inviteTimeline.setText("邀请有效期至：" + response.expireTime);
        }

        if (response.name != null) {
            shedName.setText(response.name);
        }

        // The QR payload is the JSON of the code together with the uuid, not the bare code shown
        // as text.
        InviteCode code = new InviteCode();
        code.code = response.code;
        code.uuid = response.uuid;

        CodeEncoder encoder = new CodeEncoder(new ZXingEncodeQRCodeProcessor());
        // The success callback shows the bitmap and only then sets up the save button, so saving
        // works only once an image exists and always saves the latest one.
        encoder.encode( code.toJson(), new Function1<Bitmap, Unit>() {
            @Override
            public Unit invoke(Bitmap bitmap) {
                qrcodeImg.setImageBitmap(bitmap);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Appending the current milliseconds gives each saved image its own name;
                        // the toast appears only when saveGallery reports true.
                        if (BitmapUtils.saveGallery(bitmap,"article_image_" + System.currentTimeMillis())){
                            ToastMaker.showShort("保存成功");
                        }
                    }
                });
                return null;
            }
        }, new Function1<Exception, Unit>() {
            @Override
            public Unit invoke(Exception e) {
                return null;
            }
        });
    }

    @Override
    public void getInviteCodeFailed(String msg) {

    }

}

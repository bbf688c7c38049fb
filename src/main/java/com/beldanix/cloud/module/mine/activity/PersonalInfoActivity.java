/*
 * Lets the logged-in user edit the nickname, username and avatar, and bind or unbind WeChat. The
 * user is read from UserUtils each time rather than kept as a copy. A picked avatar is uploaded
 * first, and only the returned uri is stored in the avatar field, which save later sends along
 * with the text fields. Binding goes through the WeChat SDK, and the code comes back as a
 * WXLoginEvent. Each successful change asks the presenter for the profile again.
 */
package com.beldanix.cloud.module.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.event.WXLoginEvent;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.presenter.PersonalPresenter;
import com.beldanix.cloud.module.mine.view.PersonalInfoView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.UserUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the logged-in user's nickname, username and avatar, and binds or unbinds WeChat. After
 * each change the profile is reloaded; the reload posts UserInfoUpdateEvent, which refreshes this
 * screen and the mine tab.
 */
public class PersonalInfoActivity extends BaseActivity<PersonalPresenter> implements PersonalInfoView {

    /**
     * Request code that identifies the avatar picker's result in onActivityResult.
     */
    private static final int REQUEST_AVATAR = 10002;

    private ImageView iv_avatar;
    private EditText et_nickname;
    private EditText et_username;
    private TextView tv_mobile;
    private TextView tv_wechat;

    /**
     * Uri of the avatar to save. It starts as the stored one and is replaced by each successful
     * upload, so save sends a new picture only after its upload has finished.
     */
    private String avatar;
    private IWXAPI mWxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected PersonalPresenter initPresenter() {
        return new PersonalPresenter();
    }

    /**
     * Registration is needed to receive the WeChat code and profile-update events handled below.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        iv_avatar = findViewById(R.id.iv_avatar);
        et_nickname = findViewById(R.id.et_nickname);
        et_username = findViewById(R.id.et_username);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_wechat = findViewById(R.id.tv_wechat);
        // The app id comes from resources; registering it lets the SDK send the auth request later
        // in onWechatClick.
        mWxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        mWxApi.registerApp(getString(R.string.wx_app_id));
        findViewById(R.id.ll_avatar).setOnClickListener(v -> MatisseUtil.openMatisse(this, REQUEST_AVATAR));
        findViewById(R.id.ll_wechat).setOnClickListener(v -> onWechatClick());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // Fills every field once at start.
        showUser(true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * withInputs also refills the text fields; refreshes after a WeChat change leave edits alone.
     */
    private void showUser(boolean withInputs) {
        UserInfoBean user = UserUtils.getInstance().getLoginUser();
        // With no user or profile nothing is shown, and the fields keep their layout defaults.
        if (user == null || user.me == null) {
            return;
        }
        if (withInputs) {
            et_nickname.setText(user.me.nickname);
            et_username.setText(user.me.username);
            avatar = user.me.avatar;
            ImageLoader.userIcon(iv_avatar, avatar);
        }
        tv_mobile.setText(user.me.mobile);
        // Any non-empty wechat value counts as bound.
        tv_wechat.setText(TextUtils.isEmpty(user.me.wechat) ? "未绑定" : "已绑定");
    }

    private void save() {
        UserInfoBean user = UserUtils.getInstance().getLoginUser();
        // Without a user id no update can be addressed, so save does nothing.
        if (user == null || user.me == null || user.me.id == null) {
            return;
        }
        String nickname = et_nickname.getText().toString().trim();
        // The nickname is required; the username may be empty and is sent trimmed, so "  ab "
        // becomes "ab".
        if (TextUtils.isEmpty(nickname)) {
            ToastMaker.showShort("请输入昵称");
            return;
        }
        presenter.updateProfile(user.me.id, nickname, et_username.getText().toString().trim(), avatar);
    }

    private void onWechatClick() {
        UserInfoBean user = UserUtils.getInstance().getLoginUser();
        if (user == null || user.me == null) {
            return;
        }
        // Already bound: the user confirms first and then WeChat is unbound; a new binding is
        // offered only when none exists.
        if (!TextUtils.isEmpty(user.me.wechat)) {
            TipDialog.with(this).message("确定要解除微信绑定吗？").onYes(new SimpleCallback<Void>() {
                @Override
                public void onResult(Void result) {
                    presenter.unbindWechat();
                }
            }).show();
            return;
        }
        if (!mWxApi.isWXAppInstalled()) {
            ToastMaker.showShort("您还未安装微信客户端");
            return;
        }
        // Asks WeChat for user-info authorization; the resulting code arrives later as an event,
        // not as a return value.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        mWxApi.sendReq(req);
    }

    /**
     * The WeChat authorization code comes back here; it is bound to the account's mobile number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWXLoginEvent(WXLoginEvent event) {
        // Binding needs the account's mobile number; without a loaded user the code is dropped.
        UserInfoBean user = UserUtils.getInstance().getLoginUser();
        if (user != null && user.me != null) {
            presenter.bindingWechat(event.getCode(), user.me.mobile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // Passing false keeps unsaved edits in the text fields while it updates the mobile and
        // WeChat lines.
        showUser(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful avatar pick is handled; cancels and other requests return here.
        if (resultCode != RESULT_OK || requestCode != REQUEST_AVATAR) {
            return;
        }
        // A camera capture leaves its path in MatisseUtil; otherwise the album pick is used.
        String cameraPath = MatisseUtil.getCameraImagePath(resultCode);
        if (cameraPath != null) {
            presenter.uploadImage(cameraPath);
        } else if (data != null) {
            // Only the first picked path is uploaded.
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && !pathList.isEmpty()) {
                presenter.uploadImage(pathList.get(0));
            }
        }
    }

    @Override
    public void uploadImageSuccess(UploadResponse response) {
        // The new uri is shown at once but reaches the profile only when the user taps save.
        avatar = response.uri;
        ImageLoader.userIcon(iv_avatar, avatar);
    }

    @Override
    public void updateSuccess() {
        ToastMaker.showShort("保存成功");
        // Reloads the profile so the stored user data matches the server.
        presenter.getUserInfo();
    }

    @Override
    public void bindingWechatSuccess(BindingWechatResponse response) {
        ToastMaker.showShort("绑定成功");
        presenter.getUserInfo();
    }

    @Override
    public void bindingWechatFailed(int statusCode, String message) {
        // The server's message is shown as it is.
        ToastMaker.showShort(message);
    }

    @Override
    public void unbindWechatSuccess(String openId) {
        ToastMaker.showShort("已解除绑定");
        presenter.getUserInfo();
    }

    @Override
    public void unbindWechatFailed(int statusCode, String message) {
        ToastMaker.showShort(message);
    }
}

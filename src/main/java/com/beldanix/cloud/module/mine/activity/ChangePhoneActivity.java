/*
 * Changes the account's mobile number from three inputs: the current number, a new number and an
 * SMS code sent to the new number. On submit, resetPassword checks the old number's format, the
 * code, that the two numbers differ and, when logged in, that the old number equals the stored
 * mobile. It then calls presenter.updatePhone with the logged-in user's id. On success an
 * UpdateProfileEvent carrying the new number is posted before finishing, and a 401 failure logs
 * out. The WeakReferenceHandler on tvCode is messaged after a code is sent and cleared in
 * onDestroy.
 */
package com.beldanix.cloud.module.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.RegexUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.login.view.WeakReferenceHandler;
import com.beldanix.cloud.module.mine.model.UpdateProfileEvent;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.presenter.ChangeProfilePresenter;
import com.beldanix.cloud.module.mine.view.ChangeProfileView;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

public class ChangePhoneActivity extends BaseActivity<ChangeProfilePresenter> implements ChangeProfileView {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.submitView)
    SubmitView submitView;
    @BindView(R.id.piv_login_account)
    InputView piv_account;
    @BindView(R.id.piv_login_verify_code)
    InputView piv_login_verify_code;
    @BindView(R.id.piv_phone_new)
    InputView piv_phone_new;

    private WeakReferenceHandler weakReferenceHandler;
    /**
     * Assigned in resetPassword from the logged-in user just before updatePhone.
     */
    private long id;
    @Override
    protected ChangeProfilePresenter initPresenter() {
        return new ChangeProfilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        piv_account.getEditText().setHint("请输入原手机号验证");
        piv_phone_new.getEditText().setHint("请输入新手机号");
        weakReferenceHandler = new WeakReferenceHandler(tvCode);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_code, R.id.submitView})
    public void onClick(View view) {
        super.onClick(view);
    }


    @Override
    protected boolean onClick1(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                sendVerifyCode();
                break;
            case R.id.submitView:
                resetPassword();
                break;
        }
        return true;
    }

    /**
     * Despite its name, this submits the phone change; the first failed check shows a toast and
     * returns.
     */
    private void resetPassword() {
        String phone = piv_account.getText();
        if (!RegexUtils.matchPhone(phone)) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }

        String account = piv_login_verify_code.getText();
        if(TextUtils.isEmpty(account)){
            ToastMaker.showShort("请输入验证码");
            return;
        }

        // Compares the raw field texts, so only an exact match is rejected.
        if (piv_account.getText().equals(piv_phone_new.getText())){
            ToastMaker.showShort("新手机号和原手机号不能为一个");
            return;
        }

        // When no user is logged in, or bean or me is null, the stored-mobile check is skipped and
        // id keeps its previous value.
        if(UserUtils.getInstance().isLogin()){
            UserInfoBean bean = UserUtils.getInstance().getLoginUser();
            if(bean!=null&&bean.me!=null){
                id = bean.me.id;
                LogUtils.d("",piv_account.getText().toString());
                if(!piv_account.getText().equals(bean.me.mobile)){
                    ToastMaker.showShort("原手机号校验失败");
                    return;
                }
            }
        }
        // Arguments go as id, new number, code, which differs from resetPassword's
        // code-then-password order.
        presenter.updatePhone(id, piv_phone_new.getText(),piv_login_verify_code.getText());

    }

    private void sendVerifyCode() {
        // The code is sent to the new number, not the old one.
        String phone = piv_phone_new.getText();
        if (!RegexUtils.matchPhone(phone)) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        presenter.getVerifyCode(piv_phone_new.getText());
    }

    @Override
    public void resetProfileSuccess(int statusCode) {
        // The new number is read from the field again at success time and posted in the event; no
        // toast is shown here.
        new UpdateProfileEvent(piv_phone_new.getText()).post();
        finish();
    }

    @Override
    public void resetProfileFailed(int statusCode, String error) {
        ToastMaker.showShort(error);

        // A 401 logs the user out after the error toast.
        if(statusCode == 401){
            UserUtils.getInstance().logout();
        }
    }

    @Override
    public void getVerifySuccess(int statusCode, boolean data) {
        ToastMaker.showShort("验证码已发送");
        weakReferenceHandler.sendEmptyMessage(1);
    }

    @Override
    public void getVerifyFailed(int statusCode, String error) {
        ToastMaker.showShort(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending message 1 is dropped, so none is handled after the activity is destroyed.
        weakReferenceHandler.removeMessages(1);
    }
}

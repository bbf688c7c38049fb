/*
 * Resets the logged-in user's password with an SMS code. The account field is prefilled with the
 * stored mobile, and id is taken from the logged-in user. Tapping tv_code checks the phone format
 * and asks the presenter for a code. Submit checks the code, the password format and the
 * confirmation before calling presenter.resetPassword. Results come back through the
 * ChangeProfileView callbacks, which show toasts, message the handler on tvCode after a code is
 * sent, finish on success and log out on a 401.
 */
package com.beldanix.cloud.module.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.RegexUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.login.view.WeakReferenceHandler;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.presenter.ChangeProfilePresenter;
import com.beldanix.cloud.module.mine.view.ChangeProfileView;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

public class ChangePasswordActivity extends BaseActivity<ChangeProfilePresenter> implements ChangeProfileView {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.submitView)
    SubmitView submitView;
    @BindView(R.id.piv_login_account)
    InputView piv_account;
    @BindView(R.id.piv_login_verify_code)
    InputView piv_login_verify_code;
    @BindView(R.id.piv_password)
    InputView piv_password;
    @BindView(R.id.piv_password2)
    InputView piv_password2;

    private WeakReferenceHandler weakReferenceHandler;
    /**
     * Set only in initView, and only when a logged-in user with a mobile exists; it is passed
     * unchanged to resetPassword.
     */
    private long id;
    @Override
    protected ChangeProfilePresenter initPresenter() {
        return new ChangeProfilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        if(UserUtils.getInstance().isLogin()){
            UserInfoBean bean = UserUtils.getInstance().getLoginUser();
            if(bean!=null&&bean.me!=null&&bean.me.mobile!=null){
                piv_account.getEditText().setText(bean.me.mobile);
                id = bean.me.id;
            }
        }
        // The handler wraps tvCode; message 1 is sent after a code is delivered and removed in
        // onDestroy.
        weakReferenceHandler = new WeakReferenceHandler(tvCode);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_code,R.id.submitView})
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

    private void resetPassword() {
        // The checks run in order, and the first failure shows a toast and returns: a non-empty
        // code, then the password pattern, then an equal confirmation.
        String account = piv_login_verify_code.getText();
        if(TextUtils.isEmpty(account)){
            ToastMaker.showShort("请输入验证码");
            return;
        }

        // Only the first password is checked against the pattern; the second only has to equal it.
        if(!RegexUtils.matchPassword(piv_password.getText())){
            ToastMaker.showShort("密码格式校验失败");
            return;
        }

        String password = piv_password.getText();
        String password2 = piv_password2.getText();
        if(!password.equals(password2)){
            ToastMaker.showShort("两次输入不一致");
            return;
        }
        presenter.resetPassword(id,piv_login_verify_code.getText(),piv_password.getText());

    }

    private void sendVerifyCode() {
        // The code goes to whatever the account field holds now, which may differ from the
        // prefilled mobile.
        String phone = piv_account.getText();
        if (!RegexUtils.matchPhone(phone)) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        presenter.getVerifyCode(piv_account.getText());
    }

    @Override
    public void resetProfileSuccess(int statusCode) {
        ToastMaker.showShort("修改成功");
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
        // Sent only after the server confirms that a code was sent.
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

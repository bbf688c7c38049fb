/*
 * Resets a password by phone. The phone field is limited to 11 numeric characters, and the phone,
 * the code, the password format and the repeated password are checked before they are handed to
 * the presenter. Requesting a code starts a 60-second countdown that locks the code button. A
 * failed send cancels the countdown and restores the button, and a successful send also posts
 * message 1 to a WeakReferenceHandler built around the code view. On loginSuccess the main screen
 * opens, a login event is posted and this screen closes.
 */
package com.beldanix.cloud.module.login.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.RegexUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.LoginEvent;
import com.beldanix.cloud.module.login.presenter.ForgetPasswordPresenter;
import com.beldanix.cloud.module.login.view.ForgetPasswordView;
import com.beldanix.cloud.module.login.view.WeakReferenceHandler;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    @BindView(R.id.piv_login_account_forget)
    InputView piv_account;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.sv_login)
    SubmitView submitView;
    @BindView(R.id.piv_password)
    InputView piv_password;
    @BindView(R.id.piv_password2)
    InputView piv_password2;

    @BindView(R.id.piv_login_verify_code_forget)
    InputView piv_login_verify_code;

    private Disposable mDisposable = null;
    /**
     * True while the countdown runs, and taps on the code button are ignored while it is set. It
     * is cleared when the count reaches zero or in getVerifyFailed.
     */
    private boolean mIsCountDonw = false;

    /**
     * Created in initView around tvCode; onDestroy removes any pending message 1.
     */
    private WeakReferenceHandler weakReferenceHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initView() {
        piv_account.getEditText().setHint("请输入手机号");
        // Caps the input at 11 characters, and the next line asks for a numeric keyboard;
        // matchPhone still checks the format when the form is submitted.
        piv_account.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        piv_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        piv_login_verify_code.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        piv_password2.getEditText().setHint("请再次输入密码");
        weakReferenceHandler = new WeakReferenceHandler(tvCode);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.sv_login, R.id.tv_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected boolean onClick1(View v) {
        switch (v.getId()) {
            case R.id.sv_login:
                resetPassword();
                break;
            case R.id.tv_code:
                if (!mIsCountDonw) {
                    sendVerifyCode();
                }
                break;
        }
        return true;
    }

    /**
     * Checks run in this order: phone, code, password format, then whether the two entries match.
     * The first failure shows a toast and returns before any request is sent.
     */
    private void resetPassword() {
        if (!RegexUtils.matchPhone(piv_account.getText())) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(piv_login_verify_code.getText())) {
            ToastMaker.showShort("请输入验证码");
            return;
        }
        if (!RegexUtils.matchPassword(piv_password.getText())) {
            ToastMaker.showShort("密码格式校验失败");
            return;
        }
        // The comparison uses equals, so the two entries must match exactly, including case.
        if (!piv_password.getText().equals(piv_password2.getText())) {
            ToastMaker.showShort("两次输入不一致");
            return;
        }
        // The repeated password is not sent; only the phone, the code and the first password go to
        // the presenter.
        presenter.resetPassword(piv_account.getText(), piv_login_verify_code.getText(), piv_password.getText());
    }

    private void sendVerifyCode() {
        if (!RegexUtils.matchPhone(piv_account.getText())) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        // The countdown starts before the request and is stopped in getVerifyFailed if sending fails.
        beginTimeCountDown();
        presenter.getVerifyCode(piv_account.getText());
    }

    private void beginTimeCountDown() {
        // Emits 0 to 60, starting at once and then one per second, and map turns these into 60
        // down to 0. The label reads 60s down to 1s, and the final 0 restores the text and the red
        // colour and clears the lock, after which the stream completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> {
                    // Saved so getVerifyFailed and onDestroy can cancel the countdown.
                    mDisposable = disposable;
                    mIsCountDonw = true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (aLong <= 0) {
                        mIsCountDonw = false;
                        tvCode.setText(R.string.get_verify_code);
                        tvCode.setTextColor(getResources().getColor(R.color.color_red_theme));
                    } else {
                        tvCode.setText(String.format("%ds", aLong));
                        tvCode.setTextColor(getResources().getColor(R.color.gray_6F6F6F));
                    }
                });
    }

    @Override
    public void resetPasswordFailed(int type, String err) {
        ToastMaker.showShort(err);
    }

    @Override
    public void getVerifySuccess(int type, boolean isSuccess) {
        // When isSuccess is false nothing happens here and the countdown keeps running.
        if (isSuccess) {
            ToastMaker.showShort("验证码已发送");
            // This is the same message number that onDestroy removes, so a message still pending
            // when the screen is destroyed is dropped.
            weakReferenceHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void getVerifyFailed(int TYPE_VERIFY, String err) {
        ToastMaker.showShort(err);
        // Cancels the countdown started in sendVerifyCode and restores the button at once, leaving
        // the same state as when the count reaches zero.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mIsCountDonw = false;
        tvCode.setText(R.string.get_verify_code);
        tvCode.setTextColor(getResources().getColor(R.color.color_red_theme));
    }

    @Override
    public void loginSuccess(int TYPE_RESET_PASSWORD_SUCCESS, UserInfoBean userInfoBean) {
        // userInfoBean is not read here. The main screen opens before the login event is posted
        // and this screen closes.
        MainActivity.start(getContext());
        new LoginEvent(true).post();
        finish();
    }

    @Override
    public void loginFailed(int type, String err) {
        ToastMaker.showShort(err);
    }

    @Override
    public void onDestroy() {
        // Here super.onDestroy runs first; then the countdown is cancelled and any pending message
        // 1 is dropped. weakReferenceHandler is assigned in initView, so initView must have run
        // before this point.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        weakReferenceHandler.removeMessages(1);
    }
}

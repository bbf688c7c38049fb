/*
 * Links a phone number to an account, using a value passed in the launching intent's OPTIONS_DATA
 * extra. It checks the phone number and the verification code, asks the presenter to bind, stores
 * the returned token as the login state, then requests user info. A 60-second countdown on the
 * code button blocks repeat code requests while mIsCountDonw is true. The loginSuccess callback
 * posts a login event, opens the main screen, stops the countdown and closes this screen.
 */
package com.beldanix.cloud.module.login.activity;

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
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.login.presenter.BindingPhonePresenter;
import com.beldanix.cloud.module.login.view.BindingPhoneView;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter> implements BindingPhoneView {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.binding_button)
    SubmitView submitView;
    @BindView(R.id.piv_login_verify_code)
    InputView piv_login_verify_code;
    @BindView(R.id.piv_phone_new)
    InputView piv_phone_new;

    /**
     * Subscription of the running countdown. It is disposed in loginSuccess and in onDestroy so
     * the timer stops updating tvCode once the screen closes, and it stays null if no code was
     * ever requested.
     */
    private Disposable mDisposable = null;
    /**
     * True while the countdown runs. It is set in doOnSubscribe and cleared when the count reaches
     * zero or login succeeds. While it is true, taps on the code button do nothing.
     */
    private boolean mIsCountDonw = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected BindingPhonePresenter initPresenter() {
        return new BindingPhonePresenter();
    }

    @Override
    protected void initView() {
        // The extra must be a String, or the cast throws. When it is empty a toast is shown, but
        // the screen stays open and the phone hint is not set.
        vcode = ((String) getIntent().getSerializableExtra("OPTIONS_DATA"));
        if (TextUtils.isEmpty(vcode)) {
            ToastMaker.showShort("数据异常");
            return;
        }
        piv_phone_new.getEditText().setHint("请输入手机号");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.binding_button, R.id.tv_code})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected boolean onClick1(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                if (!mIsCountDonw) {
                    sendVerifyCode();
                }
                break;
            case R.id.binding_button:
                bindingWechat();
                break;
        }
        return true;
    }

    /**
     * Set once in initView from the intent and passed unchanged as the first argument of every
     * bind request.
     */
    private String vcode;

    /**
     * Checks the phone format first, then that the code is not empty; the first failure shows a
     * toast and returns, so no request is sent.
     */
    private void bindingWechat() {
        if (!RegexUtils.matchPhone(piv_phone_new.getText())) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(piv_login_verify_code.getText())) {
            ToastMaker.showShort("请输入验证码");
            return;
        }
        presenter.bindingWechat(vcode,piv_phone_new.getText(),piv_login_verify_code.getText());
    }

    private void sendVerifyCode() {
        if (!RegexUtils.matchPhone(piv_phone_new.getText())) {
            ToastMaker.showShort("手机号格式错误");
            return;
        }
        // The countdown starts before the request is sent. getVerifyFailed here only shows a
        // toast, so after a failed send the button stays locked until the count ends.
        beginTimeCountDown();
        presenter.getVerifyCode(piv_phone_new.getText());
    }

    private void beginTimeCountDown() {
        // Emits 0 to 60, starting at once and then one per second, and map turns these into 60
        // down to 0. The label reads 60s, 59s and so on down to 1s, and the final value 0 restores
        // the text and the red colour and clears the lock.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> {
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
    public void getVerifySuccess(int TYPE_LOGIN, boolean isSuccess) {
        ToastMaker.showShort("验证码已发送");
    }

    @Override
    public void bindingWechatSuccess(BindingWechatResponse bindingWechatResponse) {
        // Only a non-null response with a non-empty token counts; any other response does nothing
        // and shows no message.
        if (bindingWechatResponse != null && !TextUtils.isEmpty(bindingWechatResponse.getAccess_token())) {
            UserUtils.getInstance().setLoginState(bindingWechatResponse.getAccess_token());
            // User info is requested only after the token has been stored.
            presenter.getUserInfo();
        }
    }

    @Override
    public void getVerifyFailed(int type, String err) {
        ToastMaker.showShort(err);
    }

    @Override
    public void loginFailed(int TYPE_LOGIN_FAILED, String err) {

    }

    @Override
    public void loginSuccess(int TYPE_LOGIN_SUCCESS) {
        //登录成功
        new LoginEvent(true).post();
        goMain();
        // Stops the countdown so its callbacks do not touch the view after finish.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mIsCountDonw = false;
        finish();
    }

    public void goMain() {
        MainActivity.start(getContext());
    }

    @Override
    public void bindingWechatFailed(int type, String err) {
        ToastMaker.showShort(err);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown, if one was started, before the base class tears the screen down.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}

/*
 * Handles login with a phone number and an SMS code, plus a WeChat authorization path, inside an
 * AuthActivity. Butterknife routes taps on the three bound ids to onClick, and onClick1 picks the
 * action by view id. Both login paths first require the agreement checkbox; if it is unchecked
 * they show PrivacyConfirmDialog, whose confirm ticks the box and reruns the same method. Asking
 * for a code starts a 60-second countdown that blocks further requests through mIsCountDonw, and
 * the presenter reports results back through the LoginView callbacks. A WeChat auth code that
 * arrives as a WXLoginEvent is passed to the presenter only while this fragment is marked visible.
 */
package com.beldanix.cloud.module.login.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.RegexUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.LoginEvent;
import com.beldanix.cloud.event.WXLoginEvent;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.login.presenter.LoginPresenter;
import com.beldanix.cloud.module.login.view.LoginView;
import com.beldanix.cloud.module.main.dialog.PrivacyConfirmDialog;
import com.beldanix.cloud.utils.UrlOpenUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyLoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

  @BindView(R.id.accommodationCheck)
  CheckBox accommodationCheck;
  @BindView(R.id.agree)
  TextView agree;
  @BindView(R.id.piv_login_verify_account)
  InputView  piv_account;
  @BindView(R.id.piv_login_verify_code)
  InputView  piv_login_verify_code;
  @BindView(R.id.sv_login)
  SubmitView sv_login;
  /**
   * Handle to the running countdown, set in doOnSubscribe. It is disposed on login success and in
   * onDestroy so the ticks stop writing to sendCodeTv.
   */
  private Disposable              mDisposable     = null;
  /**
   * True from the moment a countdown subscribes until it reaches 0 or login succeeds. While it is
   * true, taps on tv_code do nothing.
   */
  private boolean                 mIsCountDonw    = false;
  @BindView(R.id.tv_code)
  TextView                         sendCodeTv;
  private AuthActivity mActivity;
  /**
   * Set only by setUserVisibleHint. receiveWXLoginEvent checks it, and events that arrive while it
   * is false are dropped, not queued.
   */
  protected       boolean isVisible;
  private IWXAPI mWxApi;

  public static VerifyLoginFragment create() {
    return new VerifyLoginFragment();
  }

  @Override
  protected LoginPresenter initPresenter() {
    return new LoginPresenter();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means only an AuthActivity can host this fragment; any other host throws
    // ClassCastException here.
    this.mActivity = (AuthActivity) context;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveWXLoginEvent(WXLoginEvent event){
    if(isVisible){
      presenter.weChatLogin(event.getCode());
    }

  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_verify_login;
  }


  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      isVisible = true;
    }else {
      isVisible = false;

    }
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }


  @Override
  protected void initView() {
    // requestWechatLogin depends on mWxApi being set here. If initView has not run yet, that
    // method shows a toast and returns.
    mWxApi = WXAPIFactory.createWXAPI(getActivity(), this.getString(R.string.wx_app_id), true);
    mWxApi.registerApp(getString(R.string.wx_app_id));
    piv_account.getEditText().setHint("请输入手机号");
    // Input is capped at 11 characters, but doLogin and sendVerifyCode still run matchPhone before
    // using the text.
    piv_account.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    piv_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    piv_login_verify_code.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    // The two agreement titles are joined into one text. Each title is a ClickableSpan over its
    // whole length that opens its page through UrlOpenUtils, drawn in the theme blue with no
    // underline.
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    SpannableString userServiceTitle = new SpannableString(getString(R.string.string_user_service_title_));
    SpannableString privacyTitle = new SpannableString(getString(R.string.string_privacy_agreement_title_));
    userServiceTitle.setSpan(
            new ClickableSpan() {
              @Override
              public void onClick(View view) {
                UrlOpenUtils.Companion.with("https://cloud-service.example/terms").title("服务协议").open(getContext());
              }

              @Override
              public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getColor(R.color.blue_1e72ef));
                ds.setUnderlineText(false);
              }
            }, 0,
            userServiceTitle.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    privacyTitle.setSpan(
            new ClickableSpan() {
              @Override
              public void onClick(View view) {
                UrlOpenUtils.Companion.with("https://cloud-service.example/privacy").title("隐私政策").open(getContext());
              }

              @Override
              public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getColor(R.color.blue_1e72ef));
                ds.setUnderlineText(false);
              }
            }, 0,
            privacyTitle.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableStringBuilder.append(userServiceTitle);
    spannableStringBuilder.append(privacyTitle);
    agree.setText(spannableStringBuilder);
    // Without LinkMovementMethod the spans are drawn but never receive taps.
    agree.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  protected void loadData() {


  }



  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onVisible(boolean isUserVisible) {
    super.onVisible(isUserVisible);
  }

  @Override
  public void onInvisible() {
    super.onInvisible();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick({R.id.tv_code, R.id.sv_login, R.id.iv_weChat})
  @Override
  public void onClick(View view) {
    // Butterknife binds this method to tv_code, sv_login and iv_weChat. The per-view handling is
    // in onClick1.
    super.onClick(view);
  }

  @Override
  protected boolean onClick1(View view) {
    switch (view.getId()) {
      case R.id.sv_login:
        doLogin();
        break;
      case R.id.tv_code:
        // ignore taps while the resend countdown is running
        if (!mIsCountDonw) {
          sendVerifyCode();
        }
        break;
      case R.id.iv_weChat:
        requestWechatLogin();
        break;
      default:
        break;
    }
    return true;
  }
  private void requestWechatLogin() {
    // When the box is unchecked, the dialog's confirm callback checks it and calls this method
    // again, so the second call passes this check.
    if (!accommodationCheck.isChecked()) {
      new PrivacyConfirmDialog(getActivity(), () -> {
        accommodationCheck.setChecked(true);
        requestWechatLogin();
      }).show();
      return;
    }
    if (mWxApi == null) {
      ToastMaker.showShort("微信未初始化");
      return;
    }
    if (!mWxApi.isWXAppInstalled()) {
      ToastMaker.showShort("您还未安装微信客户端");
      return;
    }
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "login";
    mWxApi.sendReq(req);
  }
  private void doLogin() {
    if (!accommodationCheck.isChecked()) {
      new PrivacyConfirmDialog(getActivity(), () -> {
        accommodationCheck.setChecked(true);
        doLogin();
      }).show();
      return;
    }
    // The checks run in order: agreement, phone format, then a non-empty code. The first failure
    // shows a toast and stops, so the presenter only ever receives a phone that matches the
    // pattern and a non-empty code.
    if (!RegexUtils.matchPhone(piv_account.getText())) {
      ToastMaker.showShort("手机号格式错误");
      return;
    }
    if (TextUtils.isEmpty(piv_login_verify_code.getText())) {
      ToastMaker.showShort("请输入验证码");
      return;
    }
    presenter.verifyLogin(piv_account.getText(), piv_login_verify_code.getText());
  }


  private void sendVerifyCode() {
    if (!RegexUtils.matchPhone(piv_account.getText())) {
      ToastMaker.showShort("手机号格式错误");
      return;
    }
    // The countdown starts before the request is sent, so the button stays locked for the full 60
    // seconds even if sending fails; nothing here resets it early.
    beginTimeCountDown();
    presenter.getVerifyCode(piv_account.getText());
  }

  /**
   * interval emits 0, 1, 2 and so on, starting immediately and then once a second. take(61) keeps
   * 0 through 60, and map turns them into 60 through 0. For example, the item at t=15s is 15 and
   * shows "45s", and the item at t=60s is 0.
   */
  private void beginTimeCountDown() {
    // ticks 60..0 once per second, then restores the "get code" label
    Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map(aLong -> 60 - aLong)
            .doOnSubscribe(disposable -> {
              // doOnSubscribe runs at subscription, before the first tick, so mIsCountDonw is
              // already true when the label first shows "60s".
              this.mDisposable = disposable;
              mIsCountDonw = true;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              // Only the last item maps to 0. It clears the flag and restores the original label
              // and color, which lets the next tap on tv_code send a code again.
              if (aLong <= 0) {
                mIsCountDonw = false;
                sendCodeTv.setText(R.string.get_verify_code);
                sendCodeTv.setTextColor(getResources().getColor(R.color.color_red_theme));
              } else {
                sendCodeTv.setText(String.format("%ds", aLong));
                sendCodeTv.setTextColor(getResources().getColor(R.color.gray_6F6F6F));
              }
            });
  }

  @Override
  public void loginSuccess(int userId) {
    // The event is posted and the activity switches to the main screen before the countdown is
    // stopped and the fragment finishes.
    new LoginEvent(true).post();
    mActivity.goMain();
    // mDisposable is null if no code was ever requested, which is why it is checked before
    // dispose.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    mIsCountDonw = false;
    finish();
  }

  @Override
  public void getVerifySuccess(int code, boolean success) {
    if(success){
      ToastMaker.showShort("验证码已发送");
    }
  }

  @Override
  public void loginFailed(int code, String message) {
    ToastMaker.showShort(message);
  }

  @Override
  public void bingdingPhone(String optionsData) {
    // optionsData is forwarded unchanged under the key OPTIONS_DATA to the BINDING_PHONE route.
    RouterMap.BINDING_PHONE.navigationWithBean(new BeanParam("OPTIONS_DATA", optionsData));
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // This covers leaving the screen mid-countdown. Calling dispose on a countdown that has
    // already completed or was disposed in loginSuccess has no effect.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }
}

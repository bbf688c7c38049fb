/*
 * Clicks on the three bound views go to the base class's onClick, and onClick1 maps them to a
 * password login, a WeChat authorisation or the forgotten-password route. Both login paths first
 * require the agreement box to be ticked, and a password login also needs a non-empty account and
 * password. The presenter answers through loginSuccess, loginFailed or bingdingPhone, while the
 * WeChat code comes back over EventBus and reaches the presenter only while this page is visible.
 */
package com.beldanix.cloud.module.login.fragment;

import android.content.Context;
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
import com.beldanix.cloud.widget.PasswordInputView;
import com.beldanix.cloud.widget.SubmitView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account + password login page of AuthActivity (the password is sent as MD5 by the presenter).
 * It can also start WeChat login and open the forgotten-password screen.
 */
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

  @BindView(R.id.piv_login_account)
  InputView piv_account;
  @BindView(R.id.piv_login_password)
  PasswordInputView piv_password;
  @BindView(R.id.sv_login)
  SubmitView sv_login;
  @BindView(R.id.accommodationCheck)
  CheckBox accommodationCheck;
  @BindView(R.id.agree)
  TextView agree;

  /**
   * Set in onAttach and used by loginSuccess to reach goMain.
   */
  private AuthActivity mActivity;
  /**
   * Follows setUserVisibleHint from the ViewPager; it stays false until the pager marks this page
   * as shown, so a hidden page ignores WeChat codes.
   */
  protected boolean isVisible;
  private IWXAPI mWxApi;

  public static LoginFragment create() {
    return new LoginFragment();
  }

  @Override
  protected LoginPresenter initPresenter() {
    return new LoginPresenter();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be AuthActivity; attaching to any other activity throws ClassCastException
    // here.
    this.mActivity = (AuthActivity) context;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_login;
  }

  @Override
  protected boolean isRegisterEventBus() {
    // Returns true; receiveWXLoginEvent fires only while this fragment is registered on the bus.
    return true;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isVisible = isVisibleToUser;
  }

  /**
   * Both login pages subscribe; only the page the user is looking at forwards the WeChat code.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveWXLoginEvent(WXLoginEvent event) {
    if (isVisible) {
      presenter.weChatLogin(event.getCode());
    }
  }

  @Override
  protected void initView() {
    // The api is made with signature checking on and registered under the app id from resources
    // before any SendAuth request can be sent.
    mWxApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wx_app_id), true);
    mWxApi.registerApp(getString(R.string.wx_app_id));
    piv_account.getEditText().setHint("请输入手机号/用户名");
    piv_password.getEditText().setHint("请输入密码");
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(linkText(getString(R.string.string_user_service_title_), "https://cloud-service.example/terms", "服务协议"));
    builder.append(linkText(getString(R.string.string_privacy_agreement_title_), "https://cloud-service.example/privacy", "隐私政策"));
    agree.setText(builder);
    // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to taps.
    agree.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Same agreement links as the SMS-code page.
   */
  private SpannableString linkText(String text, String url, String title) {
    SpannableString span = new SpannableString(text);
    // Each span covers its whole text, so a tap anywhere on a title opens its page through
    // UrlOpenUtils with the given title.
    span.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View view) {
        UrlOpenUtils.Companion.with(url).title(title).open(getContext());
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Drawn in the app's blue with no underline instead of the default link look.
        ds.setColor(getContext().getColor(R.color.blue_1e72ef));
        ds.setUnderlineText(false);
      }
    }, 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return span;
  }

  @Override
  protected void loadData() {

  }

  @OnClick({R.id.sv_login, R.id.tv_forgetpwd, R.id.iv_weChat})
  @Override
  public void onClick(View view) {
    super.onClick(view);
  }

  @Override
  protected boolean onClick1(View view) {
    // Any other id does nothing; true is returned for every view.
    switch (view.getId()) {
      case R.id.sv_login:
        doLogin();
        break;
      case R.id.tv_forgetpwd:
        RouterMap.FORGET_PASSWORD.navigation();
        break;
      case R.id.iv_weChat:
        requestWechatLogin();
        break;
      default:
        break;
    }
    return true;
  }

  private void doLogin() {
    // An unticked agreement box asks first; confirming ticks it and retries.
    if (!accommodationCheck.isChecked()) {
      new PrivacyConfirmDialog(getActivity(), () -> {
        accommodationCheck.setChecked(true);
        doLogin();
      }).show();
      return;
    }
    // The account is checked before the password, so with both empty only the account toast shows.
    if (TextUtils.isEmpty(piv_account.getText())) {
      ToastMaker.showShort("请输入账号");
      return;
    }
    if (TextUtils.isEmpty(piv_password.getText())) {
      ToastMaker.showShort("请输入密码");
      return;
    }
    presenter.login(piv_account.getText(), piv_password.getText());
  }

  private void requestWechatLogin() {
    // Same agreement gate as doLogin: confirming the dialog ticks the box and re-enters this
    // method.
    if (!accommodationCheck.isChecked()) {
      new PrivacyConfirmDialog(getActivity(), () -> {
        accommodationCheck.setChecked(true);
        requestWechatLogin();
      }).show();
      return;
    }
    // mWxApi is null only before initView has run.
    if (mWxApi == null) {
      ToastMaker.showShort("微信未初始化");
      return;
    }
    if (!mWxApi.isWXAppInstalled()) {
      ToastMaker.showShort("您还未安装微信客户端");
      return;
    }
    SendAuth.Req req = new SendAuth.Req();
    // snsapi_userinfo asks for the user-info scope, and WeChat hands state back unchanged along
    // with the code.
    req.scope = "snsapi_userinfo";
    req.state = "login";
    mWxApi.sendReq(req);
  }

  @Override
  public void loginSuccess(int code) {
    // goMain goes through mActivity, so this relies on the fragment still being attached.
    new LoginEvent(true).post();
    mActivity.goMain();
    finish();
  }

  @Override
  public void loginFailed(int code, String message) {
    // The server message is shown as is; nothing clears the fields, so the user can correct them
    // and retry.
    ToastMaker.showShort(message);
  }

  /**
   * Empty: this page sends no verification code, so there is nothing to handle.
   */
  @Override
  public void getVerifySuccess(int code, boolean isRegistered) {

  }

  @Override
  public void bingdingPhone(String wechatCode) {
    // Hands the WeChat code to the phone-binding route under the key OPTIONS_DATA.
    RouterMap.BINDING_PHONE.navigationWithBean(new BeanParam("OPTIONS_DATA", wechatCode));
  }
}

/*
 * Runs a phone-number and verification-code sign-in screen. getVerifyCode checks the number and
 * requests a code. When the server reports success, it starts a once-per-second countdown in
 * mHandler that keeps the resend button disabled until timeInt runs out. onLoginBtnClick needs the
 * agreement box ticked. It then logs in and stores the token, fetches user info, stores name and
 * role, opens the home screen and marks the user logged in. The static isShow flag is set by show
 * and cleared in onDestroy, so show will not open a second copy; the showForResult variants ignore
 * it.
 */
package com.beldanix.cloud.mvp.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.model.response.LoginResponse;
import com.beldanix.cloud.model.response.UserInfoResponse;
import com.beldanix.cloud.mvp.activity.main.MainBottomActivity;
import com.beldanix.cloud.mvp.fragment.CommonWebFragment;
import com.beldanix.cloud.ui.view.EditTextWithClearButton;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.InputHelper;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.ResourceUtil;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.util.toast.ToastUtils;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    private EditTextWithClearButton mPhoneNumEdit;
    private EditTextWithClearButton verifyCodeEdit;
    private ScrollView scrollView;
    private Button mLogin;
    private Button sendVerifyCode;

    private CheckBox agreeCheck;
    private TextView protocolText;
    private TextView protocolText2;
    private TextView protocolTextRead;
    /**
     * Seconds left on the resend countdown. It starts at 60, is lowered before each display, and
     * is reset to 60 when it reaches zero, so the next request starts a full countdown.
     */
    protected int timeInt = 60;
    /**
     * Latest focus state of the code field. It is read when the posted scroll runs rather than
     * when it is posted, so the most recent change decides where the form scrolls.
     */
    private boolean mHasFocus;
    /**
     * Message code for each countdown tick; onDestroy removes pending messages with this code.
     */
    private final int SEND_VERIFYCODE = 0x1;
    public static boolean isShow = false;


    @Override
    protected void onInitView(View containerView) {
        initViews(containerView);
    }

    private void initViews(View containerView) {
        scrollView = (ScrollView) containerView.findViewById(R.id.scroll_view);
        mPhoneNumEdit = (EditTextWithClearButton) containerView.findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditTextWithClearButton) containerView.findViewById(R.id.vertifycode_edit);
        verifyCodeEdit.setOnClickListener(this);
        mLogin = (Button) containerView.findViewById(R.id.login_btn);
        // The close button ends the hosting activity without setting a result here.
        containerView.findViewById(R.id.close_btn).setOnClickListener(view -> getActivity().finish());
        mPhoneNumEdit.setOnEditorActionListener(onEditorActionListener);
        verifyCodeEdit.setMyFocusChangeListener(myFocusChangeListener);
        verifyCodeEdit.setOnEditorActionListener(onEditorActionListener);
        sendVerifyCode = (Button) containerView.findViewById(R.id.getVerifyCode_button);
        sendVerifyCode.setOnClickListener(view -> getVerifyCode());
        agreeCheck = (CheckBox) containerView.findViewById(R.id.protocol_check);
        protocolText = (TextView) containerView.findViewById(R.id.protocol_text);
        protocolText2 = (TextView) containerView.findViewById(R.id.protocol_text2);
        protocolTextRead = (TextView) containerView.findViewById(R.id.read_protocol_text);
        // The first link opens the in-app agreement screen and the second opens a web page through
        // CommonWebFragment. Tapping the read-protocol text toggles the checkbox, so the label
        // works like the box itself.
        protocolText.setOnClickListener(v -> TerminalActivity.showFragment(getContext(),UserServiceFragment.class));
        protocolText2.setOnClickListener(v -> CommonWebFragment.show(KaierApplication.getApplication(),"","https://app.vendor.example/privacy_agreement.html"));
        protocolTextRead.setOnClickListener(v -> agreeCheck.setChecked(!agreeCheck.isChecked()));
    }

    private void getVerifyCode() {
        String phoneNum = mPhoneNumEdit.getText().toString().trim();
        // The keyboard is hidden from whichever view holds focus before validation, so it closes
        // whether or not the number passes; with no focused view this step is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Only a number accepted by InputHelper.checkPhoneNum triggers the request and the
        // progress dialog.
        if (InputHelper.checkPhoneNum(phoneNum)) {
            showProgressDialog();

            HttpLoader.getInstance().getVerify(phoneNum, new HttpListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    hideProgressDialog();
                    if (!HttpResponseUtils.isSuccess(baseResponse) || !isAdded()) {
                        return;
                    }
                    // The button is disabled and the countdown started only after the server
                    // reports success, and only while the screen is still open. A failed or
                    // errored request leaves the button usable.
                    sendVerifyCode.setEnabled(false);
                    // The first tick is sent with no delay, so the button shows 59 at once; later
                    // ticks are scheduled by the handler itself.
                    mHandler.sendEmptyMessage(SEND_VERIFYCODE);
                }

                @Override
                public void onError(String errorStr) {
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * Keyboard-action handler shared by both fields. Done hides the soft keyboard and consumes the
     * event; any other action returns false, so default handling still runs.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        }
    };
    /**
     * Gaining focus scrolls the form down by 100 dp converted to pixels, and losing it scrolls
     * back to 1 pixel from the top. The scroll is posted rather than run inline.
     */
    EditTextWithClearButton.OnMyFocusChangeListener myFocusChangeListener = new EditTextWithClearButton.OnMyFocusChangeListener() {
        @Override
        public void onMyFocuschanged(View view, boolean hasFocus) {
            mHasFocus = hasFocus;
            MainHandlerUtil.post(() -> {
                if (mHasFocus) {
                    scrollView.smoothScrollTo(0, DensityUtil.dip2px(100F));
                } else {
                    scrollView.smoothScrollTo(0, 1);
                }
            });
        }
    };

    @Override
    public boolean onBackPressed() {
        // Sets result code 0, the platform's RESULT_CANCELED, and finishes before delegating, so a
        // caller that used showForResult sees a cancel.
        getActivity().setResult(0);
        getActivity().finish();
        return super.onBackPressed();
    }

    @Override
    protected void onInitListener(View containerView) {
        super.onInitListener(containerView);
        // mLogin must already have been assigned by initViews when this runs.
        mLogin.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // 10001 is the request code showForResult(Context) uses. For that code the result and data
        // go unchanged to the hosting activity, which then finishes; other codes are ignored here.
        if (requestCode == 10001) {
            getActivity().setResult(resultCode, result);
            getActivity().finish();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_login_main_layout;
    }



    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the whole activity and consumes the event; other items
        // go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_btn) {
            onLoginBtnClick();
        }
    }


    private void onLoginBtnClick() {
        String phoneNum = mPhoneNumEdit.getText().toString().trim();
        // The phone number is trimmed, but the code is sent as typed, with no trimming or local
        // check.
        String verifyCode = verifyCodeEdit.getText().toString();
        // The agreement check comes first. While the box is unticked, a toast is shown and no
        // request is made, even for a valid number.
        if (!agreeCheck.isChecked()) {
            ToastUtils.showWithDrawable(ResourceUtil.getString(R.string.read_agree_register),R.mipmap.icon_toast_check);
            return;
        }
        if (InputHelper.checkPhoneNum(phoneNum)) {
            showProgressDialog();
            HttpLoader.getInstance().login(phoneNum, verifyCode, new HttpListener<LoginResponse>() {

                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    // The dialog is dismissed here, before the user-info request, so that second
                    // request runs without it.
                    hideProgressDialog();
                    if (!HttpResponseUtils.isSuccess(loginResponse)) {
                        return;
                    }
                    // A successful response without data skips storing the token but still goes on
                    // to fetch user info.
                    if (loginResponse.data != null) {
                        SettingManager.getInstance().setAccessToken(loginResponse.data.usertoken);
                    }

                    HttpLoader.getInstance().getUserInfo(new HttpListener<UserInfoResponse>() {
                        @Override
                        public void onSuccess(UserInfoResponse userInfoResponse) {
                            if (!HttpResponseUtils.isSuccess(userInfoResponse)){
                                return;
                            }

                            if (userInfoResponse.data != null) {
                                SettingManager.getInstance().setUserName(userInfoResponse.data.name);
                                SettingManager.getInstance().setUserRole(userInfoResponse.data.role);
                            }
                            // The home screen opens only after user info succeeds, and the login
                            // state is set after the call that opens it.
                            MainBottomActivity.openHomeActivity(getContext(),null);
                            SettingManager.getInstance().setLoginState(true);
                        }

                        @Override
                        public void onError(String errorStr) {

                        }
                    });



                }


                @Override
                public void onError(String errorMsg) {
                    hideProgressDialog();
                }
            });
        }

    }

    /**
     * Each SEND_VERIFYCODE tick lowers timeInt. While it stays above zero, the tick shows the
     * remaining seconds and posts the next tick 1000 ms later. Example: the first tick turns 60
     * into 59, and after 58 more delayed ticks the button shows 1. The next tick brings timeInt to
     * 0, restores the label and re-enables the button, about 59 seconds after the request
     * succeeded.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SEND_VERIFYCODE) {
                timeInt--;
                if (timeInt > 0) {
                    if (sendVerifyCode.isEnabled()) {
                        sendVerifyCode.setEnabled(false);
                    }
                    sendVerifyCode.setTextColor(getResources().getColor(R.color.black_233a59));
                    sendVerifyCode.setText(timeInt + "秒后重发");
                    mHandler.sendEmptyMessageDelayed(SEND_VERIFYCODE, 1000);
                } else {
                    timeInt = 60;
                    sendVerifyCode.setText(ResourceUtil.getString(R.string.get_verify_code));
                    sendVerifyCode.setTextColor(getResources().getColor(R.color.black_233a59));
                    sendVerifyCode.setEnabled(true);
                }
                sendVerifyCode.postInvalidate();
            }
            return false;
        }
    });

    /**
     * Opens the screen unless one started by an earlier show is still alive; the flag is set right
     * after starting it.
     */
    public static void show(Context context) {
        if (isShow){
           return;
        }
        TerminalActivity.showFragment(context, LoginFragment.class);
        isShow = true;
    }

    /**
     * Starts the screen for a result with request code 10001 and a SHOW_LOGIN flag in its
     * arguments. The overload below does the same with a caller-chosen code.
     */
    public static void showForResult(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_LOGIN",true);
        TerminalActivity.showFragmentForResult(context,LoginFragment.class,bundle,10001,true);
    }

    public static void showForResult(Context context,int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_LOGIN",true);
        TerminalActivity.showFragmentForResult(context,LoginFragment.class,bundle,requestCode,true);
    }

    @Override
    public void onDestroy() {
        // Clears isShow so show can open the screen again, and drops any pending countdown tick so
        // the handler stops touching this fragment's views.
        super.onDestroy();
        isShow = false;
        mHandler.removeMessages(SEND_VERIFYCODE);
    }
}

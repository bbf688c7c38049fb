/*
 * Wires the login-by-code screen's views into its fragment. The constructor looks up each view by
 * id in the inflated layout and stores it in a fragment field. It also routes clicks on the submit
 * button, the code button and the WeChat icon to the fragment's single onClick. unbind reverses
 * all of this and may run only once.
 */
package com.beldanix.cloud.module.login.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldanix.cloud.R;
import com.beldanix.cloud.widget.InputView;
import com.beldanix.cloud.widget.SubmitView;

public class VerifyLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VerifyLoginFragment target;

    /**
     * Kept only so unbind can clear the click listeners; the WeChat view is not stored on the
     * fragment at all.
     */
    private View svLoginView;
    private View sendCodeView;
    private View weChatView;

    public VerifyLoginFragment_ViewBinding(final VerifyLoginFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted description in its message, if the id is absent or
        // the view has the wrong type, so layout changes fail right here.
        target.piv_account = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_account, "field 'piv_account'", InputView.class);
        target.piv_login_verify_code = Utils.findRequiredViewAsType(source, R.id.piv_login_verify_code, "field 'piv_login_verify_code'", InputView.class);

        View viewSource = Utils.findRequiredView(source, R.id.sv_login, "field 'sv_login' and method 'onClick'");
        target.sv_login = Utils.castView(viewSource, R.id.sv_login, "field 'sv_login'", SubmitView.class);
        svLoginView = viewSource;
        // The debouncing listener drops further clicks on debounced views until the main thread
        // has processed the first one.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.tv_code, "field 'sendCodeTv' and method 'onClick'");
        target.sendCodeTv = Utils.castView(viewSource, R.id.tv_code, "field 'sendCodeTv'", TextView.class);
        sendCodeView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.accommodationCheck = Utils.findRequiredViewAsType(source, R.id.accommodationCheck, "field 'accommodationCheck'", CheckBox.class);
        target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);

        viewSource = Utils.findRequiredView(source, R.id.iv_weChat, "method 'onClick'");
        weChatView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyLoginFragment target = this.target;
        // Clearing target first makes a repeat call throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.piv_account = null;
        target.piv_login_verify_code = null;
        target.sv_login = null;
        target.sendCodeTv = null;
        target.accommodationCheck = null;
        target.agree = null;

        // Removing the listeners releases the anonymous classes that capture the fragment, so
        // these views no longer keep it reachable.
        svLoginView.setOnClickListener(null);
        svLoginView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
    }
}

/*
 * Shows a modal agreement prompt whose description text holds two tappable spans, each opening a
 * document page in a browser through UrlOpenUtils. onCreate inflates the layout and calls
 * initView. initView wires both buttons and then calls protocol, so protocolText is found before
 * protocol writes to it. Back press and outside touches cannot cancel the dialog, so it ends only
 * through one of its two buttons.
 */
package com.beldanix.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.basic.core.widget.PoersonnalClickSpan;
import com.beldanix.basic.core.widget.PolicyClickSpan;
import com.beldanix.cloud.R;
import com.beldanix.cloud.utils.UrlOpenUtils;

/**
 * 同意协议
 * */
public class UserArgumentDialog extends Dialog {
    private View mDialogView;
    /**
     * Kept from whichever constructor ran; onCreate needs it to get the layout inflater.
     */
    private Context mContext;

    /**
     * Stays null until setClickListner is called; until then, confirming only dismisses the
     * dialog.
     */
    private ClickListner clickListner;

    public UserArgumentDialog(Context context) {
        super(context);
        mContext = context;
    }

    public UserArgumentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected UserArgumentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = layoutInflater.inflate(R.layout.dialog_user_agreement_layout, null);
        setContentView(mDialogView);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        protocolText = findViewById(R.id.tv_des);
        findViewById(R.id.tv_enable).setOnClickListener(v -> {
            dismiss();
            if (clickListner != null) {
                clickListner.onConfirmClick();
            }
        });

        findViewById(R.id.tv_later).setOnClickListener(v -> {
            dismiss();
            // Exits the whole process with status 0, not just the dialog, so declining closes the
            // app.
            System.exit(0);
        });
        //初始化协议
        protocol();
    }
private TextView protocolText;
    //协议
    private void protocol() {
        String protocolDetail = ResUtils.getString(R.string.popup_argument_open_detail2);
        SpannableString protocolSB = new SpannableString(protocolDetail);
        PolicyClickSpan protocolCS = new PolicyClickSpan();
        PoersonnalClickSpan protocolPS = new PoersonnalClickSpan();

        // Spans use fixed character offsets into the string resource: characters 11 to 16 get
        // PolicyClickSpan and 4 to 9 get PoersonnalClickSpan. Text shorter than 17 characters
        // makes setSpan throw, and reworded text leaves the spans over other words.
        protocolSB.setSpan(protocolCS, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSB.setSpan(protocolPS, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolPS.setOnclickListener(() ->
                UrlOpenUtils.Companion.with("https://service.example/terms")
                .title("服务协议")
                .onBrowseOpen(getContext()));

        protocolCS.setOnclickListener(() ->
                UrlOpenUtils.Companion.with("https://service.example/privacy")
                .title("隐私政策")
                .onBrowseOpen(getContext()));

        protocolText.setText(protocolSB);
        // Without LinkMovementMethod, taps on the text never reach the click spans' listeners.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setClickListner(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    public interface ClickListner {
        void onConfirmClick();
    }
}

/*
 * A blocking agreement dialog that the user must accept or leave the app. onCreate inflates the
 * layout, makes the dialog non-cancelable and calls initView. initView wires the two buttons and
 * then builds the agreement text with two tappable ranges through protocol(). Accepting dismisses
 * the dialog and notifies ClickListner, while declining dismisses it and ends the process. One
 * link opens UserServiceFragment and the other opens a web page in CommonWebFragment.
 */
package com.beldanix.cloud.ui.dialog;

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

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.mvp.fragment.CommonWebFragment;
import com.beldanix.cloud.mvp.fragment.login.UserServiceFragment;
import com.beldanix.cloud.ui.view.PoersonnalClickSpan;
import com.beldanix.cloud.ui.view.PolicyClickSpan;
import com.beldanix.cloud.util.ResourceUtil;

public class UserArgumentDialog extends Dialog
{

	private Context mContext;
	
	private View mDialogView;
	
	private ClickListner clickListner;
	
	private TextView protocolText;

	public UserArgumentDialog(Context context)
	{
		super(context);
		mContext = context;
	}

	public UserArgumentDialog(Context context, int themeResId)
	{
		super(context, themeResId);
		mContext = context;
	}

	protected UserArgumentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener)
	{
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mDialogView = ((LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_user_agreement_layout, null);
		setContentView(mDialogView);
		initView();
		// Back and outside taps are disabled, so the two buttons are the only way out.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
	
	private void initView()
	{
		protocolText = (TextView)findViewById(R.id.tv_des);
		findViewById(R.id.tv_enable).setOnClickListener(view -> {
			dismiss();
			if (clickListner != null)
			{
				clickListner.onConfirmClick();
			}
		});
		findViewById(R.id.tv_later).setOnClickListener(view -> {
			dismiss();
			// Exits the whole process right after dismissing, and no listener is notified of the
			// refusal.
			System.exit(0);
		});
		protocol();
	}

	/**
	 * Makes two parts of the agreement string tappable and attaches a click handler to each span.
	 */
	private void protocol()
	{  
	    String protocolString = ResourceUtil.getString(R.string.popup_argument_open_detail_old);  
	    SpannableString spannable = new SpannableString(protocolString);  
	    PolicyClickSpan userProtocol = new PolicyClickSpan();  
	    PoersonnalClickSpan polycSpan = new PoersonnalClickSpan();  
	    // Clickable ranges of the two agreement links inside the text
	    spannable.setSpan(userProtocol, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
	    spannable.setSpan(polycSpan, 14, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
	    polycSpan.setOnclickListener(new PoersonnalClickSpan.onCLick()  
	    {  
	  
            @Override
            public void onclick()
            {
            	// Opens the web page with an empty title, using the application object rather than
            	// the dialog's context.
            	CommonWebFragment.show(KaierApplication.getApplication(), "", "https://docs.app-host.example/privacy_agreement.html");
            }  
	    });  
	    userProtocol.setOnclickListener(new PolicyClickSpan.onCLick()  
	    {  
	  
            @Override
            public void onclick()
            {
            	// Opens UserServiceFragment through TerminalActivity, using the dialog's context.
            	TerminalActivity.showFragment(getContext(), UserServiceFragment.class);
            }  
	    });  
	  
	    protocolText.setText(spannable);
	    // LinkMovementMethod routes taps on the text to its clickable spans. Without it, the
	    // ranges would not respond.
	    protocolText.setMovementMethod(LinkMovementMethod.getInstance());  
	}
         
	public void setClickListner(ClickListner clickListner)
	{
		this.clickListner = clickListner;
	}

	public interface ClickListner
	{
		public void onConfirmClick();
	}
	
}

/*
 * A modal confirmation dialog with a title, an optional message, a confirm button and an optional
 * cancel button. The constructor stores the strings, and the views are only built when the dialog
 * is first created during show(). Then initView binds the views, setContent applies the stored
 * strings and the two button handlers are attached. Each button dismisses the dialog and then
 * reports the choice through ClickListner. The listener is read when a button is clicked, so it
 * can be set before or after showing.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.util.ResourceUtil;

public class CommonConfirmDialog extends Dialog
{

	private Activity mContext;

	private View mDialogView;

	private ClickListner clickListner;

	private String mTitle;

	private String mContent;

	/**
	 * A null or empty value here leaves the confirm button showing the layout's own text.
	 */
	private String mConfirm = "";
	
	/**
	 * A null or empty value here hides both the cancel button and its divider, which gives a
	 * one-button dialog.
	 */
	private String mCancle = "";

	private TextView titleText;

	private TextView contentText;

	private TextView confirmText;
	
	private TextView cancleText;

	private View line;

	public CommonConfirmDialog(Activity context, String title, String content)
	{
		super(context);
		mContext = context;
		mTitle = title;
		mContent = content;
		mConfirm = ResourceUtil.getString(R.string.confirm);
		mCancle = ResourceUtil.getString(R.string.cancle);
	}

	/**
	 * Sets mCancle to null, so setContent hides the cancel button and divider and only the confirm
	 * button remains.
	 */
	public CommonConfirmDialog(Activity context, String title, String content, String confirm)
	{
		super(context);
		mContext = context;
		mTitle = title;
		mContent = content;
		mConfirm = confirm;
		mCancle = null;
	}
	
	public CommonConfirmDialog(Activity context, String title, String content, String confirm, String cancle)
	{
		super(context);
		mContext = context;
		mTitle = title;
		mContent = content;
		mConfirm = confirm;
		mCancle = cancle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Inflates with the application's inflater and no parent, so the dialog window decides the
		// size instead of the layout root.
		mDialogView = ((LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_common_confirm, null);
		// A tap on the content_layout view closes the dialog without calling either listener
		// method.
		mDialogView.findViewById(R.id.content_layout).setOnClickListener(view -> dismiss());
		setContentView(mDialogView);
		Window dialogWindow = this.getWindow();
		// Stretches the window to full screen, so the centred card sits inside a screen-sized
		// touch area.
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		initView();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private void initView()
	{
		titleText = (TextView) findViewById(R.id.tv_common_title_text);
		contentText = (TextView) findViewById(R.id.tv_common_description);
		confirmText = (TextView) findViewById(R.id.tv_common_confirm_with_title_right);
		// The left view is cancel and the right view is confirm, so the two IDs are not
		// interchangeable.
		cancleText = (TextView) findViewById(R.id.tv_common_confirm_with_title_left);
		line = (View) findViewById(R.id.tv_common_confirm_with_title_line);
		setContent();

		// The dialog is dismissed first and the callback runs afterwards, so a callback that opens
		// another dialog does not overlap this one.
		findViewById(R.id.tv_common_confirm_with_title_right).setOnClickListener(view -> {
			dismiss();
			if (clickListner != null)
			{
				clickListner.onConfirmClick();
			}
		});

		findViewById(R.id.tv_common_confirm_with_title_left).setOnClickListener(view -> {
			dismiss();
			if (clickListner != null)
			{
				clickListner.onCancleClick();
			}
		});
	}
	
	/**
	 * Does nothing before the dialog has been created, because cancleText is only assigned in
	 * initView, and setContent alone then decides the button's visibility.
	 */
	public void hdieCancle()
	{
		if (cancleText != null)
		{
			cancleText.setVisibility(View.GONE);
		}

	}

	/**
	 * Reads titleText and the other view fields, so it must run after initView. On an empty title
	 * the layout's default title text stays in place.
	 */
	public void setContent()
	{
		if (!TextUtils.isEmpty(mTitle))
		{
			titleText.setText(mTitle);
		}

		if (!TextUtils.isEmpty(mContent))
		{
			contentText.setText(mContent);
			contentText.setVisibility(View.VISIBLE);
		}
		else
		{
			contentText.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mConfirm))
		{
			confirmText.setText(mConfirm);
		}

		if (!TextUtils.isEmpty(mCancle))
		{
			cancleText.setText(mCancle);
			cancleText.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		else
		{
			cancleText.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
	}

	public void setClickListner(ClickListner clickListner)
	{
		this.clickListner = clickListner;
	}

	@Override
	public void show()
	{
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		// Assigns the flag set rather than adding to it, so any flags the window had are replaced
		// by these two. With FLAG_NOT_TOUCH_MODAL, touches outside the window pass to the windows
		// behind it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		getWindow().setAttributes(layoutParams);
		// A transparent window background lets only the inflated layout show around the card.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		super.show();
	}

	public interface ClickListner
	{
		public void onConfirmClick();
		
		public void onCancleClick();
	}

}

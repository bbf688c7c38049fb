/*
 * The same confirmation dialog without a title: a message, a confirm button and an optional cancel
 * button, built from a separate layout. Constructor arguments are stored first, and onCreate then
 * inflates the layout, binds the views through initView and fills them in setContent. Each button
 * dismisses the dialog before it calls its ClickListner method. This class has its own
 * ClickListner interface, which cannot be used in place of CommonConfirmDialog's.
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

public class CommonConfirmNotitleDialog extends Dialog
{

	private Activity mContext;

	private View mDialogView;

	private ClickListner clickListner;

	private String mContent;

	/**
	 * When this is empty or null, setContent leaves the confirm button with its layout text.
	 */
	private String mConfirm = "";

	/**
	 * A null or empty value hides the cancel button and the divider line.
	 */
	private String mCancle = "";

	private TextView contentText;

	private TextView confirmText;

	private TextView cancleText;

	private View line;

	public CommonConfirmNotitleDialog(Activity context, String content)
	{
		super(context);
		mContext = context;
		mContent = content;
		mConfirm = ResourceUtil.getString(R.string.confirm);
		mCancle = ResourceUtil.getString(R.string.cancle);
	}

	/**
	 * Passing only a confirm label sets mCancle to null, which makes a single-button dialog.
	 */
	public CommonConfirmNotitleDialog(Activity context, String content, String confirm)
	{
		super(context);
		mContext = context;
		mContent = content;
		mConfirm = confirm;
		mCancle = null;
	}

	public CommonConfirmNotitleDialog(Activity context, String content, String confirm, String cancle)
	{
		super(context);
		mContext = context;
		mContent = content;
		mConfirm = confirm;
		mCancle = cancle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// No parent is given to the inflater, so the window layout set below controls the size.
		mDialogView = ((LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_common_confirm_notitle, null);
		// Tapping the content_layout view dismisses the dialog without calling either callback.
		mDialogView.findViewById(R.id.content_layout).setOnClickListener(view -> dismiss());
		setContentView(mDialogView);
		Window dialogWindow = this.getWindow();
		// Full-screen window, so the layout's outer area can catch taps.
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		initView();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	private void initView()
	{
		contentText = (TextView) findViewById(R.id.tv_common_description);
		confirmText = (TextView) findViewById(R.id.tv_common_confirm_with_title_right);
		cancleText = (TextView) findViewById(R.id.tv_common_confirm_with_title_left);
		line = (View) findViewById(R.id.tv_common_confirm_with_title_line);
		// Must follow the findViewById calls above, because setContent writes to these fields.
		setContent();

		// Dismissal happens before the callback, and a null listener just closes the dialog.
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
	 * Before onCreate, cancleText is still null and the call has no effect.
	 */
	public void hdieCancle()
	{
		if (cancleText != null)
		{
			cancleText.setVisibility(View.GONE);
		}

	}

	public void setContent()
	{

		// An empty message collapses the description view with GONE, so it takes no space.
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

		// The cancel button and its divider are shown or hidden together, based on the same check.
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
		// Overwrites all existing window flags with these two. FLAG_NOT_TOUCH_MODAL passes outside
		// touches on to the windows underneath.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		getWindow().setAttributes(layoutParams);
		// The transparent background leaves only the inflated layout visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		super.show();
	}

	public interface ClickListner
	{
		public void onConfirmClick();

		public void onCancleClick();
	}

}

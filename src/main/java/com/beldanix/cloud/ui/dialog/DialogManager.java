/*
 * Builds the app's two progress dialogs. Both are returned unshown, so the caller shows and
 * dismisses them. The shared instance is created lazily on first use and holds no state, so each
 * call returns a new Dialog. Both dialogs consume the back key but can still be cancelled by a
 * touch outside the window.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.ScreenUtils;

public class DialogManager
{

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static DialogManager instance = null;

	public static DialogManager getInstance()
	{
		if (instance == null)
		{
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Returns a small spinner dialog whose window is fixed at 80dp square and centred on the
	 * screen.
	 */
	public Dialog getProgressDialog(Activity context)
	{
		final Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog_Transparent_Background);
		View view = context.getLayoutInflater().inflate(R.layout.dialog_progressbar_layout, null);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// DensityUtil.dip2px converts 80dp to pixels for the current screen density, so the box is
		// the same physical size on every device.
		lp.width = DensityUtil.dip2px(80.0F);
		lp.height = DensityUtil.dip2px(80.0F);
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		// Consume the back key so the progress dialog cannot be closed with it
		dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
		return dialog;
	}

	/**
	 * Returns a full-screen progress dialog whose label shows the text argument.
	 */
	public Dialog getAllScrenProgressDialog(Activity context, String text)
	{
		Dialog dialog = new Dialog(context, R.style.dialogStyle);
		View view = context.getLayoutInflater().inflate(R.layout.dialog_all_screen_progressbar_layout, null);
		TextView progressbarText = (TextView) view.findViewById(R.id.text);
		progressbarText.setText(text);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// The window is sized to the width and height that ScreenUtils reports for this activity,
		// instead of using MATCH_PARENT.
		lp.width = ScreenUtils.getHasVirtualWidth(context);
		lp.height = ScreenUtils.getHasVirtualHeight(context);
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Returning true for the back key consumes it, as in the small progress dialog.
		dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
		return dialog;
	}

}

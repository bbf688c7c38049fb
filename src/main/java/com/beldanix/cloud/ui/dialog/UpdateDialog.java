/*
 * Asks the user to update, with a description and a title built from the version string. The
 * four-argument constructor supplies the description, the forced flag and the version. onCreate
 * inflates the layout, then initView wires the buttons and calls setUpdateContent to fill the
 * text. In the forced case the close button is removed, so the update button is the only way
 * forward. Confirm only notifies the listener and leaves the dialog open, while close notifies the
 * listener and then dismisses.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;

public class UpdateDialog extends Dialog
{

	private String version;

	private Context mContext;

	private View mDialogView;

	private String versionDes;

	/**
	 * When true, setUpdateContent hides the close button and uses the forced-update title format.
	 */
	private boolean isFore;

	private TextView updateContent;

	private TextView updateTitle;

	private UpdateClickListner updateClickListner;

	/**
	 * Leaves versionDes and version null and isFore false, so the layout's default texts remain
	 * and the close button stays visible.
	 */
	public UpdateDialog(Context context)
	{
		super(context);
		mContext = context;
	}

	public UpdateDialog(Context context, int themeResId)
	{
		super(context, themeResId);
		mContext = context;
	}

	public UpdateDialog(Activity context, String versionDes, boolean isFore, String version)
	{
		super(context);
		this.versionDes = versionDes;
		this.isFore = isFore;
		this.version = version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mDialogView = ((LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_update_layout, null);
		setContentView(mDialogView);
		initView();
		// The dialog is never cancelable with back or an outside touch, forced or not. Only the
		// close button dismisses it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void initView()
	{
		updateContent = (TextView) findViewById(R.id.tv_update_content);
		updateTitle = (TextView) findViewById(R.id.title);
		// Does not dismiss, so the dialog stays on screen until the listener acts.
		findViewById(R.id.tv_update).setOnClickListener(view -> {
			if (updateClickListner != null)
			{
				updateClickListner.onConfirmClick();
			}
		});
		// Here the listener runs before dismiss, which is the opposite order from the confirmation
		// dialogs.
		findViewById(R.id.update_close).setOnClickListener(view -> {
			if (updateClickListner != null)
			{
				updateClickListner.onCancelClick();
			}
			dismiss();
		});
		// Must run after the two findViewById assignments above, because it writes to
		// updateContent and updateTitle.
		setUpdateContent();
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		getWindow().setAttributes(layoutParams);
	}

	public void setUpdateClickListner(UpdateClickListner updateClickListner)
	{
		this.updateClickListner = updateClickListner;
	}

	@Override
	public void show()
	{
		super.show();
	}

	public void setUpdateContent()
	{
		if (versionDes != null)
		{
			updateContent.setText(versionDes);
		}
		if (isFore)
		{
			// Forced update: the dialog cannot be closed without updating
			findViewById(R.id.update_close).setVisibility(View.GONE);
			setCancelable(false);
			if (version != null)
			{
				// The version string replaces %s in the format; for example, "2.1" is inserted
				// into the forced-update sentence.
				updateTitle.setText(String.format("请升级到%s版本", version));
			}
		}
		else
		{
			if (version != null)
			{
				// In the optional case, a different format receives the version. A null version
				// leaves the layout title unchanged.
				updateTitle.setText(String.format("是否升级到%s版本？", version));
			}
		}
	}

	public interface UpdateClickListner
	{
		public void onConfirmClick();

		public void onCancelClick();
	}

}

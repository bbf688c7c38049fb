/*
 * Dialog that shows one pigeon's pedigree entry: a title built from the ring number and a body
 * produced by BloodDataUtil.getContent. onCreate inflates dialog_blooddetail_layout into a
 * transparent window. initView then finds the title and content views and renders the Self given
 * to the constructor. setData can later swap in another Self and render it again, and the close
 * icon, a touch outside or back dismisses the dialog.
 */
package com.beldanix.cloud.module.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.search.model.BloodBookResponse;
import com.beldanix.cloud.utils.BloodDataUtil;

public class BloodDetailDialog extends Dialog {

    private Context mContext;
    private TextView titleView;
    private TextView contentView;
    private View mDialogView;

    private BloodBookResponse.Data.Self self;


    public BloodDetailDialog(Context context, BloodBookResponse.Data.Self self) {
        super(context);
        this.mContext = context;
        this.self = self;
    }

    public BloodDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) KaierApp.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_blooddetail_layout, null);
        // Swaps the window's default background for a transparent one, so only the inflated layout
        // is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(mDialogView);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        setcontent();
    }

    public void setData(BloodBookResponse.Data.Self self) {
        this.self = self;
        setcontent();
    }

    /**
     * Does nothing when self is null. A null gid leaves the title's earlier text while the content
     * is still rewritten. The two views are looked up in initView, so rendering relies on onCreate
     * having run first.
     */
    private void setcontent() {

        if (self != null) {
            if (self.gid != null) {
                titleView.setText(String.format("足环号 %s", self.gid));
            }
            contentView.setText(BloodDataUtil.getContent(self));
        }
    }
}

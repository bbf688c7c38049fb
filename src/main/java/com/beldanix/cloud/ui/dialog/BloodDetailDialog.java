/*
 * Shows one blood-book record in a popup with a close icon, a title built from the record's gid,
 * and body text from BloodDataUtil.getContent. onCreate inflates the layout, binds the views in
 * initView and fills them through setcontent. setData swaps in another record later and refills
 * the same views. Tapping outside the popup or the close icon dismisses it.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.model.response.BloodBookResponse;
import com.beldanix.cloud.util.BloodDataUtil;

public class BloodDetailDialog extends Dialog {

    private Context mContext;
    private BloodBookResponse.DataDTO.InfoDTO infoDTO;
    private View mDialogView;

    private TextView titleView;
    private TextView contentView;

    public BloodDetailDialog(Context context, BloodBookResponse.DataDTO.InfoDTO infoDTO) {
        super(context);
        this.mContext = context;
        this.infoDTO = infoDTO;
    }

    /**
     * This constructor leaves infoDTO null, so nothing is filled in until setData supplies a
     * record.
     */
    public BloodDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogView = inflater.inflate(R.layout.dialog_blooddetail_layout, null);
        // A colour int of 0 is fully transparent, so around the content only the inflated layout's
        // own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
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

    public void setData(BloodBookResponse.DataDTO.InfoDTO infoDTO) {
        this.infoDTO = infoDTO;
        setcontent();
    }

    private void setcontent() {
        // A null record leaves the views as inflated. A null gid keeps the layout's title text,
        // but the body is still filled.
        if (infoDTO != null) {
            if (infoDTO.gid != null) {
                titleView.setText(String.format("足环号 %s", infoDTO.gid));
            }
            contentView.setText(BloodDataUtil.getContent(infoDTO));
        }
    }

}

/*
 * Presents a bottom sheet with a horizontal strip of icon-and-title entries copied from a
 * BottomTitleBean list. In onCreate the window is dimmed, anchored to the bottom and given its
 * animation. onCreate then inflates the layout and hands it to initView, which sizes it and binds
 * the entries. Entry taps go to the listener set through setOnClickListener. Unlike the cancel
 * area, entry taps do not dismiss the dialog, so the listener decides whether to close it.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.KaierApplication;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.ui.view.SpaceItemDecoration;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {
    private List<BottomTitleBean> contents;

    private Context mContext;
    /**
     * Optional; while it is null, entry taps are ignored.
     */
    private OnClickListener onClickListener;

    public BottomMenuDialog(Context context, List<BottomTitleBean> contents) {
        super(context, R.style.dialogStyle);
        init(context, contents);
    }

    /**
     * The list is copied, so later changes to the caller's list do not alter the entries shown,
     * but the bean objects themselves are shared.
     */
    private void init(Context context, List<BottomTitleBean> contents) {
        this.mContext = context;
        this.contents = new ArrayList<>();
        this.contents.addAll(contents);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setDimAmount(0.5f);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.popwin_anim_style);
        LayoutInflater inflater = (LayoutInflater) KaierApplication.getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mDialogView = inflater.inflate(R.layout.dialog_bottom_menu_selector_layout, null);
        setContentView(mDialogView);
        initView(mDialogView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView(View mDialogView) {
        // getLayoutParams is non-null here because initView runs after setContentView has attached
        // the view. The width is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = mDialogView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialogView.setLayoutParams(layoutParams);
        mDialogView.findViewById(R.id.cancel_layout).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = mDialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Items are spaced using a 16dp dimension resource converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(ResourceUtil.getDimensionPixelSize(R.dimen._dp_16), 0));
        recyclerView.setAdapter(new BaseRecyclerAdapter<BottomTitleBean>(R.layout.item_home_entrance_layout, contents) {
            @Override
            protected void convert(BaseViewHolder helper, BottomTitleBean item) {
                helper.setImageResource(R.id.image, item.res);
                helper.setText(R.id.title, item.title);
                helper.itemView.setOnClickListener(v -> {
                    // The listener is read at tap time, so it may be set after onCreate. With none
                    // set, a tap does nothing.
                    if (onClickListener != null) {
                        onClickListener.onContentClick(helper.getBindingAdapterPosition(), item);
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onContentClick(int position, BottomTitleBean item);
    }

}

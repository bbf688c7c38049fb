/*
 * Builds, shows and returns a bottom-anchored list dialog in one static call. The caller's
 * BottomTitleBean rows are bound through a BaseRecyclerAdapter. Tapping a row reports its adapter
 * position, title and id to the optional listener and then dismisses the dialog. The title text,
 * the cancel button and a tap outside also dismiss it. A custom LinearLayoutManager keeps the list
 * from growing past a fixed number of rows, and the root view is stretched to the screen width.
 */
package com.beldanix.cloud.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.ui.view.CustomeDividerItemDecoration;

import java.util.List;

public class BottomDialogManager {

    /**
     * The returned dialog is already showing, so callers keep it only if they want to dismiss it
     * themselves.
     */
    public static Dialog showBottomListDialog(final Context context, String title, final List<BottomTitleBean> contents, final OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.dialogStyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_selector_layout, null);

        TextView mTAText = layout.findViewById(R.id.btn_title);
        mTAText.setText(title);
        mTAText.setOnClickListener(view -> dialog.dismiss());
        layout.findViewById(R.id.btn_cancle).setOnClickListener(view -> dialog.dismiss());
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                final int itemCount = state.getItemCount();
                if (itemCount > 0) {
                    // Height is capped at 7 rows, each measured like the first one
                    int count = Math.min(itemCount, 7);
                    int measureWidth = 0;
                    int measureHeight = 0;
                    // Example: 10 items with 48px rows give count 7 and a height of 336px, while 3
                    // items give 144px. The width is the spec's size, not a child's measured
                    // width.
                    for (int i = 0; i < count; ++i) {
                        View view = recycler.getViewForPosition(0);
                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);
                            final int width = View.MeasureSpec.getSize(widthSpec);
                            final int height = view.getMeasuredHeight();
                            measureWidth = Math.max(measureWidth, width);
                            measureHeight += height;
                        }

                    }
                    setMeasuredDimension(measureWidth, measureHeight);
                } else {
                    // With no items, the default LinearLayoutManager measurement applies.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        recyclerView.addItemDecoration(new CustomeDividerItemDecoration(layout.getContext()));
        BaseRecyclerAdapter<BottomTitleBean> adapter = new BaseRecyclerAdapter<BottomTitleBean>(R.layout.item_bottom_select_layout, contents) {
            @Override
            protected void convert(BaseViewHolder helper, BottomTitleBean item) {
                helper.setText(R.id.btn_content, item.title);
                // The dialog is dismissed after every row tap, whether or not a listener was
                // given.
                helper.itemView.setOnClickListener(view -> {
                    if (null != onClickListener) {
                        onClickListener.onContentClick(helper.getBindingAdapterPosition(), item.title, item.id);
                    }
                    dialog.dismiss();
                });
            }
        };
        recyclerView.setAdapter(adapter);

        dialog.getWindow().setDimAmount(0.5f);

        dialog.setContentView(layout);
        // Layout params are read only after setContentView, because the view was inflated without
        // a parent and has none until it is attached to the window.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layout.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.popwin_anim_style);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        return dialog;
    }

    public interface OnClickListener {
        /**
         * Receives the adapter position, the row's title in the parameter named sex, and the row's
         * id.
         */
        void onContentClick(int position, String sex, int id);
    }

}

/*
 * Shows a popup list of search-history titles in a RecyclerView. Tapping a row reports its
 * position, title and id to the listener, leaves that row as the only selected one, refreshes the
 * list and closes the popup. The constructor inflates and binds the list first, then sets up the
 * window, and stores the listener last. The row click handler reads the listener field only when a
 * row is tapped, so that late assignment still takes effect. clear() resets every selection flag
 * without closing the window.
 */
package com.beldanix.cloud.ui.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.model.bean.CommonStringBean;

import java.util.List;

public class SearchHistoryPopupWindow extends PopupWindow {
    private OnClickListener onClickListener;
    private View mPopView;
    private BaseRecyclerAdapter<CommonStringBean> adapter;

    public SearchHistoryPopupWindow(Context context, List<CommonStringBean> title, int width, OnClickListener onClickListener) {
        super(context);
        initPopView(context, title);
        setPopupWindow(context, width);
        this.onClickListener = onClickListener;
    }

    private void initPopView(Context mContext, List<CommonStringBean> titleList) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.pop_search_history_layout, null);
        RecyclerView rcAll = (RecyclerView) mPopView.findViewById(R.id.recyclerView);
        rcAll.setLayoutManager(new LinearLayoutManager(mContext));
        // The click listener is attached again on each bind, so it always refers to the item and
        // holder currently shown in that row.
        adapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_search_history_layout, titleList) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                helper.setText(R.id.btn_content, item.title);

                helper.itemView.setOnClickListener(v -> {
                    if (onClickListener != null) {
                        // The position comes from the holder at tap time rather than at bind time,
                        // so it reflects any later changes to the list.
                        onClickListener.onContentClick(helper.getBindingAdapterPosition(), item.title, item.id);
                    }
                    // The old selection is cleared before the tapped item is flagged, which leaves
                    // exactly one selected entry.
                    for (CommonStringBean data : getData()) {
                        if (data.isSelect) data.isSelect = false;
                    }
                    item.isSelect = true;
                    notifyDataSetChanged();
                    dismiss();
                });
            }
        };
        rcAll.setAdapter(adapter);
    }

    private void setPopupWindow(Context context, int width) {
        this.setContentView(mPopView);
        this.setWidth(width);
        // A non-focusable popup leaves input focus on the window behind it. Together with the
        // background drawable and outside touch, a touch outside the popup dismisses it.
        this.setFocusable(false);
        Drawable dw = context.getDrawable(R.drawable.layer_list);
//背景
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
    }

    public interface OnClickListener {
        void onContentClick(int position, String text, int id);
    }

    public void clear() {
        // Does nothing when there is no adapter or the list is empty.
        if (adapter != null && adapter.getData().size() > 0) {
            for (CommonStringBean bean : adapter.getData()) {
                bean.isSelect = false;
            }
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Lists clocking records in a striped RecyclerView and requests them with getRecordList when the
 * base class loads network data. Every outcome of that request ends in setEmptyView, and no rows
 * are added to the adapter here.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.CommonStringBean;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.util.HttpResponseUtils;

/**
 * 打卡记录
 */
public class ClockingRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<CommonStringBean> adapter;
    /**
     * Offset passed to getRecordList; it keeps its default of 0 because nothing here changes it.
     */
    private int offset;

    @Override
    protected void onInitView(View containerView) {
        recyclerView = containerView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        adapter = new BaseRecyclerAdapter<CommonStringBean>(R.layout.item_clocking_record_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, CommonStringBean item) {
                // Null items return before any background is set, so the recycled row keeps its
                // previous color.
                if (item == null) {
                    return;
                }

                // Rows alternate by adapter position: even positions such as 0, 2 and 4 are white
                // and odd ones gray, so the striping follows position, not content.
                if (helper.getBindingAdapterPosition() % 2 == 0) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                }

            }
        };
        // Binding attaches the adapter so its rows and empty view render in this list.
        adapter.bindToRecyclerView(recyclerView);

    }

    @Override
    protected void onLoadNetworkData() {
        HttpLoader.getInstance().getRecordList(offset, new HttpListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (!HttpResponseUtils.isSuccess(baseResponse)) {
                    adapter.setEmptyView();
                    return;
                }
                // A response that is not a success sets the empty view and returns early.
                adapter.setEmptyView();
            }

            @Override
            public void onError(String baseResponse) {
                // The null check covers an error callback arriving before the adapter exists.
                if (adapter != null) {
                    adapter.setEmptyView();
                }
            }

        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_clocking_records_layout;
    }
}

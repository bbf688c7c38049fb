/*
 * Lists a pigeon's operation records in pages of pageSize, with pull-to-refresh and load-more both
 * going through getData. The page field is shared state. A refresh resets it to 1 and replaces the
 * adapter data, while a load-more appends. Each successful response advances it only while the
 * server reports further pages. Every response closes the refresh and load-more indicators. A
 * failed refresh shows the adapter's empty view, while a failed load-more keeps the rows already
 * shown.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.PigeonStateRecordResponse;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class PigeonOperateRecordsFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<PigeonStateRecordResponse.DataDTO.RecordsDTO> baseRecyclerAdapter;
    private String gid;
    /**
     * Page to request next, counted from 1.
     */
    private int page = 1;
    private int pageSize = 50;

    @Override
    protected void getExtras() {
        if (getArguments() != null) {
            if (getArguments().containsKey("PIGEON_ID")) {
                gid = getArguments().getString("PIGEON_ID");
            }
        }
    }

    @Override
    protected void onInitView(View view) {
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Created with no data; rows arrive through replaceData or addData in getData.
        baseRecyclerAdapter = new BaseRecyclerAdapter<PigeonStateRecordResponse.DataDTO.RecordsDTO>(R.layout.item_pigeon_state_records_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, PigeonStateRecordResponse.DataDTO.RecordsDTO item) {
                if (item == null) {
                    return;
                }
                // Stripes rows by adapter position: positions 0, 2 and 4 get white, positions 1, 3
                // and 5 gray.
                if (helper.getBindingAdapterPosition() % 2 == 0) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                }
                // Null or empty fields are shown as blank text.
                helper.setText(R.id.tv_operator, TextUtils.isEmpty(item.operator) ? "" : item.operator);
                helper.setText(R.id.tv_state, TextUtils.isEmpty(item.state) ? "" : item.state);
                helper.setText(R.id.tv_operation_time, TextUtils.isEmpty(item.time) ? "" : item.time);
            }
        };
        baseRecyclerAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    protected void onLoadNetworkData() {
        // The first load uses the refresh path, so it requests page 1 and replaces any rows
        // already present.
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        if (gid == null) {
            return;
        }
        // A refresh replaces the list, so it starts again from the first page
        if (isRefresh) {
            page = 1;
        }
        HttpLoader.getInstance().getPigeonStateRecords(gid, page, pageSize, new HttpListener<PigeonStateRecordResponse>() {

            @Override
            public void onError(String message) {
                // Both indicators are closed whichever one started the call. The page is not
                // changed, so the next load-more asks for the same page again.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (isRefresh) {
                        baseRecyclerAdapter.setEmptyView();
                    }
                }
            }

            @Override
            public void onSuccess(PigeonStateRecordResponse pigeonStateRecordResponse) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (HttpResponseUtils.isSuccess(pigeonStateRecordResponse) && pigeonStateRecordResponse.data != null) {
                    if (isRefresh) {
                        // A refresh swaps in the new page's records, while a load-more appends
                        // them after the rows already shown.
                        baseRecyclerAdapter.replaceData(pigeonStateRecordResponse.data.records);
                    } else {
                        baseRecyclerAdapter.addData(pigeonStateRecordResponse.data.records);
                    }
                    // With totalPage 3, a load of page 1 sets page to 2 and a load of page 2 sets
                    // it to 3. The reply for page 3 marks the footer as having no more data
                    // instead of incrementing.
                    if (page < pigeonStateRecordResponse.data.totalPage) {
                        page++;
                    } else {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A failed or empty reply to a load-more leaves the list and page unchanged.
                    if (isRefresh) {
                        baseRecyclerAdapter.setEmptyView();
                    }
                }
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.pigeon_operate_records_layout;
    }

}

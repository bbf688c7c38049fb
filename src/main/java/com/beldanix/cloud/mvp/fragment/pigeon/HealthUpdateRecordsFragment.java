/*
 * Lists a pigeon's health-event records in pages of 50, with pull-to-refresh and load-more driven
 * by SmartRefreshLayout. Refresh, the initial network load and load-more all go through getData.
 * The only differences are whether page is reset to 1 and whether the results replace the
 * adapter's rows or are appended to them. The page counter is shared state: it advances only after
 * a successful page that is not the last, so a failed request retries the same page. Each row
 * shows an event name mapped from a numeric code, an optional kind tag, the operator, a
 * description and a time.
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
import com.beldanix.cloud.model.response.PigeonHealthRecordResponse;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HealthUpdateRecordsFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<PigeonHealthRecordResponse.DataDTO.RecordsDTO> baseRecyclerAdapter;
    /**
     * The 1-based page to request next; refresh resets it and onSuccess advances it.
     */
    private int page = 1;
    private int pageSize = 50;

    /**
     * Stays null without a "PIGEON_ID" argument, and then getData sends no request.
     */
    private String gid;

    @Override
    protected void getExtras() {
        if (getArguments() != null && getArguments().containsKey("PIGEON_ID")) {
            gid = getArguments().getString("PIGEON_ID");
        }
    }

    @Override
    protected void onInitView(View containerView) {
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        recyclerView = containerView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Starts with no data; rows arrive through replaceData or addData.
        baseRecyclerAdapter = new BaseRecyclerAdapter<PigeonHealthRecordResponse.DataDTO.RecordsDTO>(R.layout.item_pigeon_health_records_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, PigeonHealthRecordResponse.DataDTO.RecordsDTO item) {
                if (item == null) {
                    return;
                }
                helper.setText(R.id.tv_event, item.event == null ? "" : getEventName(item.event));
                // The kind tag is hidden when empty. The other fields are set to empty text
                // instead of being skipped, so a recycled row does not keep an earlier record's
                // values.
                if (!TextUtils.isEmpty(item.kind)) {
                    helper.setText(R.id.tv_type, item.kind);
                    helper.setVisible(R.id.tv_type, true);
                } else {
                    helper.setVisible(R.id.tv_type, false);
                }
                helper.setText(R.id.tv_operator, TextUtils.isEmpty(item.name) ? "" : item.name);
                helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.desc) ? "" : item.desc);
                helper.setText(R.id.tv_operation_time, TextUtils.isEmpty(item.time) ? "" : item.time);
            }

        };
        baseRecyclerAdapter.bindToRecyclerView(recyclerView);

    }

    /**
     * Maps the event codes "0" to "4" to their string resources; any other code yields an empty
     * label.
     */
    private String getEventName(String event) {
        String eventName = "";
        switch (event) {
            case "0":
                eventName = getString(R.string.string_recover_health);
                break;
            case "1":
                eventName = getString(R.string.string_illness_update);
                break;
            case "2":
                eventName = getString(R.string.string_medicine_illness);
                break;
            case "3":
                eventName = getString(R.string.string_health_care);
                break;
            case "4":
                eventName = getString(R.string.string_pairing_remark);
                break;

        }
        return eventName;
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.pigeon_health_records_layout;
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
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (gid == null) {
            return;
        }
        // A refresh restarts at page 1, while load-more reuses the current page value.
        if (isRefresh) {
            page = 1;
        }
        HttpLoader.getInstance().getPigeonHealthRecords(gid, page, pageSize, new HttpListener<PigeonHealthRecordResponse>() {
            @Override
            public void onError(String errorMsg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    // Only a refresh shows the empty view on failure; a failed load-more keeps the
                    // rows already listed.
                    if (isRefresh) {
                        baseRecyclerAdapter.setEmptyView();
                    }
                }
            }

            @Override
            public void onSuccess(PigeonHealthRecordResponse pigeonStateRecordResponse) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (!HttpResponseUtils.isSuccess(pigeonStateRecordResponse) || pigeonStateRecordResponse.data == null) {
                    if (isRefresh) {
                        baseRecyclerAdapter.setEmptyView();
                    }
                    return;
                }
                // A refresh replaces the list, and load-more appends to it.
                if (isRefresh) {
                    baseRecyclerAdapter.replaceData(pigeonStateRecordResponse.data.records);
                } else {
                    baseRecyclerAdapter.addData(pigeonStateRecordResponse.data.records);
                }
                // With totalPage 3, loading page 1 moves page to 2, and loading page 2 moves it to
                // 3. Loading page 3 finds 3 < 3 false and marks no more data, so further load-more
                // stops.
                if (page < pigeonStateRecordResponse.data.totalPage) {
                    page++;
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });
    }
}

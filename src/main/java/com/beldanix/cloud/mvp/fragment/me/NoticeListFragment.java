/*
 * Shows a vertical list of notices backed by a string adapter that starts with no data. onInitView
 * creates the list and binds the adapter, then onLoadNetworkData requests the notice list for the
 * current offset. On an error, or on a response that HttpResponseUtils treats as a success, the
 * adapter is switched to its empty view.
 */
package com.beldanix.cloud.mvp.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.util.HttpResponseUtils;

public class NoticeListFragment extends BaseFragment {

    private BaseRecyclerAdapter<String> adapter;
    private RecyclerView noticeRl;
    /**
     * Passed to getNoticeList as the paging position; nothing in this class assigns it, so it
     * keeps the int default of 0.
     */
    private int offset;

    @Override
    protected void onInitView(View containerView) {
        noticeRl = (RecyclerView) containerView.findViewById(R.id.notice_recyclerview);
        noticeRl.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecyclerAdapter<String>(R.layout.item_simple_string_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        // Attaches the adapter to noticeRl, which becomes the view its rows and empty view are
        // shown in.
        adapter.bindToRecyclerView(noticeRl);
    }

    @Override
    protected void onLoadNetworkData() {
        HttpLoader.getInstance().getNoticeList(offset, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                // The null check covers a callback that arrives while adapter is still unset,
                // which skips the empty view instead of throwing.
                if (adapter != null) {
                    adapter.setEmptyView();
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (HttpResponseUtils.isSuccess(response)) {
                    if (adapter != null) {
                        adapter.setEmptyView();
                    }
                }

            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_notice_list_layout;
    }
}

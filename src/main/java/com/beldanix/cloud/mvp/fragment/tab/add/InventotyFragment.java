/*
 * Shows an inventory list screen. onInitView binds an adapter with no starting items to the
 * recycler view, and onLoadNetworkData asks HttpLoader for the inventory data. The error callback
 * and the success callback both switch the adapter to its empty view and add no rows to it.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.InventotyResponse;

/**
 * 盘点
 */
public class InventotyFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<InventotyResponse.DataDTO> adapter;

    @Override
    protected void onInitView(View rootView) {

        recyclerView = rootView.findViewById(R.id.inventoty_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Passing null starts the adapter with no items, and convert binds nothing into the row
        // layout.
        adapter = new BaseRecyclerAdapter<InventotyResponse.DataDTO>(R.layout.item_inventoty_layout,null) {
            @Override
            protected void convert(BaseViewHolder helper, InventotyResponse.DataDTO item) {

            }
        };
        adapter.bindToRecyclerView(recyclerView);

    }


    @Override
    protected void onLoadNetworkData() {

        HttpLoader.getInstance().getInventotyData(new HttpListener<InventotyResponse>() {
            @Override
            public void onError(String message) {
                // The adapter is only created in onInitView, so the check keeps a callback from
                // touching a null adapter.
                if(adapter != null){
                    adapter.setEmptyView();
                }
            }

            @Override
            public void onSuccess(InventotyResponse entity) {
                // The success path does the same as the error path and leaves the list showing its
                // empty view.
                if(adapter != null){
                    adapter.setEmptyView();
                }
            }
        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_inventoty_layout;
    }



}

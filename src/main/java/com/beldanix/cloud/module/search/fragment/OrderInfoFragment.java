/*
 * Shows one bird's order records as a list, working the same way as the breeding tab. The id
 * travels through the arguments bundle, loadData requests the "order" section from the detail
 * presenter, and a successful response hands that section to the adapter. The log and failure
 * callbacks do nothing, so errors leave the list unchanged.
 */
package com.beldanix.cloud.module.search.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.OrderAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @describe 订单信息
 */
public class OrderInfoFragment extends BaseFragment<PigeonDetailPresenter> implements PigeonDetailView {

    @BindView(2131297257)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SmartRefreshUtils smartRefreshUtils;
    OrderAdapter orderAdapter;
    int id;
    public OrderInfoFragment(){
        // The framework re-creates a page through this one; initView reads the id back.
    }
    public OrderInfoFragment(int id){
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putInt("PIGEON_ID", id);
        setArguments(bundle);
    }
    @Override
    protected PigeonDetailPresenter initPresenter() {
        return new PigeonDetailPresenter();
    }

    @Override
    protected int getLayoutRes() {
        // This reuses the breeding tab's list layout, so both tabs bind the same refresh layout
        // and list ids; a change to that layout affects both tabs.
        return R.layout.fragment_breeding_list;
    }

    @Override
    protected void initView() {
        // The id is read from the arguments so that a fragment re-created through the no-argument
        // constructor still requests the right bird.
        id = getArguments().getInt("PIGEON_ID");
        smartRefreshUtils = SmartRefreshUtils.with(smartRefreshLayout);
        // No refresh listener is set here, so pulling the layout does not reload the orders.
        smartRefreshUtils.pureScrollMode();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(null);
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void loadData() {
        presenter.getSearchDetail(id,"order");
    }

    public void setData(List<PigeonDetailResponse.OrderBean> orderBeans){
        orderAdapter.setNewData(orderBeans);
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailResponse pigeonDetailResponse) {
        // A null response is ignored. Otherwise the order list, even a null one, replaces the
        // adapter's data.
        if (pigeonDetailResponse!=null){
            setData(pigeonDetailResponse.order);
        }
    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog pigeonDetailLog) {

    }

    @Override
    public void getPigeonListFailed(String msg) {

    }
}

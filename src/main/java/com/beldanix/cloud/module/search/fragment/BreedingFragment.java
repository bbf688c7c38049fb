/*
 * Shows one bird's breeding records as a list. The id passed to the constructor is stored in the
 * arguments bundle, and initView reads it back and sets up the list. loadData asks the detail
 * presenter for the "breed" section, and the success callback hands that section's beans to the
 * adapter. The log and failure callbacks are empty, so a failed request leaves the list as it was.
 */
package com.beldanix.cloud.module.search.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.search.adapter.BreedingAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @describe 繁殖记录
 */
public class BreedingFragment extends BaseFragment<PigeonDetailPresenter> implements PigeonDetailView {

    /**
     * This id must match the one the binding class uses for smartRefreshLayout.
     */
    @BindView(2131297257)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SmartRefreshUtils smartRefreshUtils;
    BreedingAdapter breedingAdapter;
    int id;
    public BreedingFragment(){
        // The framework re-creates a page through this one; initView reads the id back.
    }
    public BreedingFragment(int id){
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
        return R.layout.fragment_breeding_list;
    }

    @Override
    protected void initView() {
        // The id is read from the arguments rather than trusted from the field, because a fragment
        // re-created through the no-argument constructor has id 0 until this line runs.
        id = getArguments().getInt("PIGEON_ID");
        smartRefreshUtils = SmartRefreshUtils.with(smartRefreshLayout);
        // No refresh listener is set here, so pulling the layout does not reload the list.
        smartRefreshUtils.pureScrollMode();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and is filled only when the detail request succeeds.
        breedingAdapter = new BreedingAdapter(null);
        recyclerView.setAdapter(breedingAdapter);
    }

    @Override
    protected void loadData() {
        // "breed" picks the section of the detail response this tab shows; the other tabs pass
        // their own section names to the same presenter call.
        presenter.getSearchDetail(id,"breed");
    }

    public void setData(List<PigeonDetailResponse.BreedBean> breedingBeans){
        breedingAdapter.setNewData(breedingBeans);
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailResponse pigeonDetailResponse) {
        // A null response is ignored and the current list stays. A non-null response whose breed
        // list is null still passes that null to the adapter.
        if (pigeonDetailResponse!=null){
            setData(pigeonDetailResponse.breed);
        }
    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog pigeonDetailLog) {

    }

    @Override
    public void getPigeonListFailed(String msg) {

    }
}

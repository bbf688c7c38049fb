/*
 * Lists the pigeons of a bloodline fetched by pigeon id, with rows alternately white and gray. The
 * user can filter the list by hierarchy from a bottom dialog opened by the toolbar's right button.
 * onLoadNetworkData stores the full result in allData and rebuilds hierarchys as an all entry
 * followed by each distinct non-null hierarchy, in first-seen order. The filter callback narrows
 * allData through getScreenData and puts the chosen title on the button. Tapping a row opens
 * PigeonInfoFragment for that row's gid.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.BottomTitleBean;
import com.beldanix.cloud.model.response.BloodInheritResponse;
import com.beldanix.cloud.ui.dialog.BottomDialogManager;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.util.HttpResponseUtils;

import java.util.ArrayList;
import java.util.List;

public class BloodInheritFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TopActionBar topActionBar;
    private String gid;
    /**
     * Holds the full unfiltered result. Filtering reads from it and never removes from it.
     */
    private List<BloodInheritResponse.DataDTO> allData = new ArrayList<>();

    BaseRecyclerAdapter<BloodInheritResponse.DataDTO> adapter;

    @Override
    protected void getExtras() {
        if (getArguments() != null && getArguments().containsKey("PIGEON_ID")) {
            gid = getArguments().getString("PIGEON_ID");
        }
    }

    @Override
    protected void onInitView(View containerView) {

        recyclerView = containerView.findViewById(R.id.recyclerView);
        topActionBar = containerView.findViewById(R.id.toolbar);
        // The button starts with the all label, matching the unfiltered list shown after loading.
        topActionBar.showButtonText(getString(R.string.string_all), 4, R.color.blue_1e72ef);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new BaseRecyclerAdapter<BloodInheritResponse.DataDTO>
                (R.layout.item_blood_inherit_layout, null) {
            @Override
            protected void convert(BaseViewHolder helper, BloodInheritResponse.DataDTO item) {
                if (item == null) {
                    return;
                }


                // Even positions are white and odd ones gray, so positions 0 and 2 are white and 1
                // is gray.
                if (helper.getBindingAdapterPosition() % 2 == 0) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
                }

                // Empty text fields show blank. state indexes AppConstants.states only when it is
                // below the array length, so with three states a state of 3 shows blank.
                helper.setText(R.id.tv_inherit, TextUtils.isEmpty(item.hierarchy)?"":item.hierarchy)
                    .setText(R.id.tv_location, TextUtils.isEmpty(item.location)?"":item.location)
                    .setText(R.id.tv_status, AppConstants.states.length > item.state?AppConstants.states[item.state]:"")
                    .setText(R.id.tv_ring_num, item.gid);



                // The listener is set on every bind, so it always captures the item currently
                // shown in that row.
                helper.itemView.setOnClickListener(v -> {

                    Bundle bundle = new Bundle();
                    bundle.putString("PIGEON_ID", item.gid);
                    TerminalActivity.showFragment(getActivity(), PigeonInfoFragment.class, bundle);

                });
            }
        };

        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void onInitListener(View containerView) {

        topActionBar.setRightButtonClickListener(v -> {

            // hierarchys is filled only by a successful load, so the button does nothing before
            // then.
            if (hierarchys.isEmpty()) {
                return;
            }

            BottomDialogManager.showBottomListDialog(getActivity(),getString(R.string.string_screen),hierarchys,(position, title, selected) -> {
                if (allData.isEmpty()) {
                    return;
                }
                if (title == null) {
                    return;
                }
                // The filtered result replaces the adapter's data, while allData stays intact for
                // the next choice.
                List<BloodInheritResponse.DataDTO> data = getScreenData(allData, title);

                adapter.replaceData(data);
                topActionBar.showButtonText(title,4);

            });
        });


    }

    private List<BloodInheritResponse.DataDTO> getScreenData(List<BloodInheritResponse.DataDTO> allData, String title) {

        // The all choice returns allData itself, not a copy, so the adapter again shares the list
        // that onSuccess fills.
        if (getString(R.string.string_all).equals(title)) {
            return allData;
        }
        List<BloodInheritResponse.DataDTO> screenDDTO = new ArrayList<>();

        if (title == null) {
            return screenDDTO;
        }

        // Matching uses exact string equality, and entries with a null hierarchy never match a
        // title.
        for (BloodInheritResponse.DataDTO dataDTO : allData) {
            if (title.equals(dataDTO.hierarchy)) {
                screenDDTO.add(dataDTO);
            }
        }
        return screenDDTO;
    }


    /**
     * Choices for the filter dialog. After a successful load the all entry is always first.
     */
    List<BottomTitleBean> hierarchys = new ArrayList<>();

    @Override
    protected void onLoadNetworkData() {
        HttpLoader.getInstance().getBloodInheritList(gid, new HttpListener<BloodInheritResponse>() {
            @Override
            public void onError(String errorMsg) {
                if (adapter != null) {
                    adapter.setEmptyView();
                }
            }

            @Override
            public void onSuccess(BloodInheritResponse bloodInheritData) {
                hideProgressDialog();
                if (HttpResponseUtils.isSuccess(bloodInheritData) && bloodInheritData.data != null) {
                    // Clearing before addAll makes a reload replace the earlier result instead of
                    // adding to it.
                    allData.clear();;
                    allData.addAll(bloodInheritData.data);
                    adapter.replaceData(allData);

                    hierarchys.clear();
                    hierarchys.add(new BottomTitleBean(getString(R.string.string_all)));
                    for (BloodInheritResponse.DataDTO dataDTO : allData) {
                        // Duplicates are skipped by title, so hierarchies A, B, A give the choices
                        // all, A, B. A hierarchy equal to the all label counts as already present.
                        if (dataDTO.hierarchy != null && !contains(hierarchys,dataDTO.hierarchy)) {
                            hierarchys.add(new BottomTitleBean(dataDTO.hierarchy));
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan that compares hierarchy with each bean's title. An empty list gives false at
     * once.
     */
    private boolean contains(List<BottomTitleBean> dataList, String hierarchy) {
        if (dataList.isEmpty()) {
            return false;
        }

        for (BottomTitleBean data : dataList) {
            if (hierarchy.equals(data.title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_blood_inherit_layout;
    }
}

/*
 * Shows a searchable, pull-to-refresh list of pigeons and lets the user tick several of them
 * before moving on to a follow-up form. Loading starts in onLoadNetworkData and is repeated by the
 * search button and by pull-to-refresh; each load sends the current search text to
 * HttpLoader.getFemalePigeonLists. Ticking a row toggles its selected flag and keeps the gids list
 * in step with it. Next joins gids into PIGEON_ID with UPDATE_TYPE 0 and opens CaseUpdateFragment
 * or HealthCareFragment, chosen by the title passed in the arguments.
 */
package com.beldanix.cloud.mvp.fragment.tab.add;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.ManagePigeonResponse;
import com.beldanix.cloud.ui.view.SearchEditText;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.StringUtil;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BreedUpdateFragment extends BaseFragment implements OnRefreshListener {
    SmartRefreshLayout smartRefreshLayout;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<ManagePigeonResponse.DataDTO> baseRecyclerAdapter;
    private SearchEditText searchEditText;
    /**
     * Search text last typed; empty string means no filter, and it is only sent when a load runs.
     */
    private String currentKey = "";
    /**
     * Screen title from the MANAGE_PIGEON_TITLE argument; nextClick also compares it with string
     * resources to pick the next screen, so it stays "" when the argument is absent.
     */
    private String title = "";

    @Override
    protected void onInitView(View containerView) {
        tvTitle = containerView.findViewById(R.id.tv_title);
        recyclerView = containerView.findViewById(R.id.manage_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEditText = containerView.findViewById(R.id.set_query);
        baseRecyclerAdapter = new BaseRecyclerAdapter<ManagePigeonResponse.DataDTO>(R.layout.item_manage_pigeon, null) {
            @Override
            protected void convert(BaseViewHolder helper, ManagePigeonResponse.DataDTO item) {
                if (item != null) {
                    // Empty fields show as blank; name and bloodline are shortened through
                    // StringUtil.getSubString with a limit of 6.
                    helper.setText(R.id.tv_name, TextUtils.isEmpty(item.name) ? "" : StringUtil.getSubString(item.name, 6));
                    helper.setText(R.id.tv_num, TextUtils.isEmpty(item.gid) ? "" : item.gid);
                    helper.setText(R.id.tv_des, TextUtils.isEmpty(item.blood) ? "" : StringUtil.getSubString(item.blood, 6));
                    // A missing thumbnail falls back to the local empty-pigeon image instead of a
                    // URL.
                    Glide.with(mContext).load(TextUtils.isEmpty(item.thumbnail) ? R.mipmap.icon_file_pigeon_empty : item.thumbnail)
                            .into((ImageView) helper.getView(R.id.iv_carrier_pigeon));
                    if (item.selected) {
                        helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_selected_icon);
                    } else {
                        helper.setImageResource(R.id.select_state, R.mipmap.general_checkbox_default_icon);
                    }
                }
                // Each tap flips the flag and adds or removes the gid, so gids always mirrors the
                // ticked rows; notifyDataSetChanged rebinds every row to redraw the checkbox.
                helper.itemView.setOnClickListener(view -> {
                    item.selected = !item.selected;
                    if (item.selected) {
                        gids.add(item.gid);
                    } else {
                        gids.remove(item.gid);
                    }
                    notifyDataSetChanged();
                });
            }
        };
        baseRecyclerAdapter.bindToRecyclerView(recyclerView);
        if (getArguments() != null && getArguments().containsKey("MANAGE_PIGEON_TITLE")) {
            title = getArguments().getString("MANAGE_PIGEON_TITLE");
            tvTitle.setText(title);
        }
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_breed_update_layout;
    }
    /**
     * Gids of the ticked rows in tap order; joined into PIGEON_ID by nextClick and cleared on each
     * successful reload.
     */
    private List<String> gids = new ArrayList<>();
    @Override
    protected void onInitListener(View containerView) {
        // searchEditText is assigned in onInitView, so this method needs that one to have run
        // first.
        containerView.findViewById(R.id.iv_back).setOnClickListener(view -> getActivity().finish());
        containerView.findViewById(R.id.tv_next).setOnClickListener(view -> nextClick());
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Only records the key; no request is made until search is pressed or the list is
                // pulled to refresh.
                if (TextUtils.isEmpty(s)) {
                    currentKey = "";
                } else {
                    currentKey = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        searchEditText.setOnSearchClickListener(view -> seachRequest());
    }

    /**
     * Search shows the progress dialog, while pull-to-refresh relies on the refresh header; both
     * paths end in getManageData.
     */
    private void seachRequest() {
        showProgressDialog();
        getManageData();
    }

    private void nextClick() {
        // Nothing ticked stops here with a toast.
        if (gids.isEmpty()) {
            ToastUtils.show(getString(R.string.string_ring_no_null));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("UPDATE_TYPE", 0);
        bundle.putString("PIGEON_ID", StringUtil.getStringByList(gids));
        // A title matching neither string resource makes Next do nothing after the check.
        if (getString(R.string.string_case_update).equals(title)) {
            TerminalActivity.showFragment(getActivity(), CaseUpdateFragment.class, bundle);
        } else if (getString(R.string.string_health_care).equals(title)) {
            TerminalActivity.showFragment(getActivity(), HealthCareFragment.class, bundle);
        }
    }

    @Override
    protected void onLoadNetworkData() {
        getManageData();
    }

    private void getManageData() {
        HttpLoader.getInstance().getFemalePigeonLists(currentKey, new HttpListener<ManagePigeonResponse>() {
            @Override
            public void onError(String errorMsg) {
                // Both callbacks end the refresh animation and the search's progress dialog, so a
                // failed load leaves neither on screen.
                hideProgressDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // A failed request shows the empty view; a reply that fails the HttpResponseUtils
                // check, or has null data, leaves the current list and selections as they were.
                if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setEmptyView();
                }
            }

            @Override
            public void onSuccess(ManagePigeonResponse managePigeonResponse) {
                hideProgressDialog();
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (HttpResponseUtils.isSuccess(managePigeonResponse)) {
                    if (managePigeonResponse.data != null) {
                        // Selections are dropped together with the old list, so gids only tracks
                        // clicks on the new rows.
                        gids.clear();
                        baseRecyclerAdapter.replaceData(managePigeonResponse.data);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getManageData();
    }
}

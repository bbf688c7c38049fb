/*
 * Shows the pigeon sheds as a three-level expandable tree in a RecyclerView, with pull-to-refresh.
 * The tree is fetched through HttpLoader both when the base class triggers onLoadNetworkData and
 * on each pull. The response is a list of nested maps, with each key naming a level; it is turned
 * into ShedTree1/2/3 beans whose counts are summed upward, then given to CustomExpandAdapter.
 * Until a response arrives the list shows a loading layout, which becomes the empty layout on
 * error or on an unsuccessful response. onStart and the avatar and search listeners follow the
 * same login rules as the tab-style files page.
 */
package com.beldanix.cloud.mvp.fragment.tab;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.CustomExpandAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.shedtree.ShedData;
import com.beldanix.cloud.model.bean.shedtree.ShedTree1;
import com.beldanix.cloud.model.bean.shedtree.ShedTree2;
import com.beldanix.cloud.model.bean.shedtree.ShedTree3;
import com.beldanix.cloud.model.response.ShedsTreeResponse;
import com.beldanix.cloud.mvp.fragment.login.LoginFragment;
import com.beldanix.cloud.mvp.fragment.me.SettingMainFragment;
import com.beldanix.cloud.mvp.fragment.search.SearchMainFragment;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.SettingManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页 tab文件首页面
 *
 * 切换至树状样式
 */
public class HomeTabFilesV2Fragment extends BaseFragment implements View.OnClickListener , OnRefreshListener {
    private TextView  nameText;
    RecyclerView mRv ;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created with no data and filled later from getShedTreeData.
     */
    private CustomExpandAdapter customExpandAdapter;
    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_home_tab_files_main_v2_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        nameText = (TextView) containerView.findViewById(R.id.name_text);
        mRv = containerView.findViewById(R.id.rv) ;
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout) ;
        // The header is set before the listener so the first pull already shows it.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        customExpandAdapter = new CustomExpandAdapter(null);
        mRv.setAdapter(customExpandAdapter);
        // A loading layout stands in as the empty view until the first request finishes.
        customExpandAdapter.setEmptyView(R.layout.view_loading_content, mRv);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out user is sent to login and the activity is finished before the name is
        // touched.
        if(!SettingManager.getInstance().isLogin()){
            LoginFragment.show( getActivity());
            getActivity().finish();
            return;
        }
        String userName = SettingManager.getInstance().getUserName();
        if(!TextUtils.isEmpty(userName)){
            // First character only; the isEmpty check guards substring against an empty or null
            // name.
            nameText.setText(userName.substring(0,1));
        }
    }

    @Override
    protected void onInitListener(View containerView) {
        super.onInitListener(containerView);
        nameText.setOnClickListener(view -> {
            if(!SettingManager.getInstance().isLogin()) {
                LoginFragment.showForResult(getContext());
                return;
            }
            TerminalActivity.showFragment(getContext(), SettingMainFragment.class);
        });
        containerView.findViewById(R.id.ll_search).setOnClickListener(view -> {
            TerminalActivity.showFragment(getContext(), SearchMainFragment.class);
        });
    }

    /**
     * The first load goes through the base class's network-load step; pull-to-refresh reuses
     * getShedTreeData.
     */
    @Override
    protected void onLoadNetworkData() {
        super.onLoadNetworkData();
        getShedTreeData();
    }

    private void getShedTreeData() {
        HttpLoader.getInstance().getPigeonShedsTree(new HttpListener<ShedsTreeResponse>() {
            @Override
            public void onError(String errorMsg) {
                // Both callbacks stop the refresh spinner first, so a pull ends whether the
                // request fails or succeeds.
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                }
                if(customExpandAdapter != null){
                    // Swaps the loading layout for the empty layout so the user is not left on a
                    // spinner.
                    customExpandAdapter.setEmptyView(R.layout.view_empty_content, mRv);
                }
            }
            @Override
            public void onSuccess(ShedsTreeResponse response) {
                if(smartRefreshLayout != null){
                    smartRefreshLayout.finishRefresh();
                }
                // On an unsuccessful response replaceData is not called, so whatever the adapter
                // already shows stays, with the empty layout set behind it.
                if(!HttpResponseUtils.isSuccess(response)){
                    if(customExpandAdapter != null){
                        customExpandAdapter.setEmptyView(R.layout.view_empty_content, mRv);
                    }
                    return;
                }
                // Shape: a list of maps from level-1 name to a list of maps from level-2 name to a
                // list of maps from level-3 name to ShedData (id and count).
                List<Map<String, List<Map<String, List<Map<String, ShedData>>>>>> data = response.getData();
                // Raw list because it only holds ShedTree1 objects, which the adapter receives as
                // top-level items.
                List datas = new ArrayList<>();
                for(Map<String, List<Map<String, List<Map<String, ShedData>>>>> map : data){
                    for(Map.Entry<String, List<Map<String, List<Map<String, ShedData>>>>> entry1 : map.entrySet()){
                        // One top-level node per key of each outer map; its children are collected
                        // below.
                        ShedTree1 tree1 = new ShedTree1();
                        tree1.title = entry1.getKey();
                        int tree1Nums = 0 ;
                        for(Map<String, List<Map<String, ShedData>>> map1 : entry1.getValue()){
                            // One level-2 node per map in the level-1 list; its title and children
                            // come from that map's entries.
                            ShedTree2 tree2 = new ShedTree2();
                            for(Map.Entry<String, List<Map<String, ShedData>>> entry2 : map1.entrySet()){
                                tree2.title = entry2.getKey();
                                int tree2Nums = 0 ;
                                for (Map<String, ShedData> map2 : entry2.getValue()){
                                    // One leaf per innermost map; the entry supplies its title, id
                                    // and count.
                                    ShedTree3 shedTree3 = new ShedTree3();
                                    for(Map.Entry<String, ShedData> entry3 : map2.entrySet()){
                                        shedTree3.title = entry3.getKey();
                                        // The full shed name joins the three keys with hyphens,
                                        // e.g. keys "A", "2" and "05" give "A-2-05".
                                        shedTree3.shedName = entry1.getKey() + "-" + entry2.getKey() + "-" + entry3.getKey();
                                        shedTree3.id = entry3.getValue().id;
                                        shedTree3.nums = entry3.getValue().nums;
                                        // Counts roll up: leaves with 3 and 4 give a level-2 total
                                        // of 7, and level-2 totals of 7 and 5 give a level-1 total
                                        // of 12.
                                        tree2Nums = tree2Nums + shedTree3.nums;
                                    }
                                    tree2.shedTree3List.add(shedTree3);
                                }
                                tree2.nums = tree2Nums;
                                tree1Nums = tree1Nums + tree2Nums;
                                tree1.shedTree2List.add(tree2);
                            }
                        }
                        tree1.nums = tree1Nums;
                        datas.add(tree1);
                    }
                }

                // The freshly built top-level list goes to the adapter in one call after all
                // totals are computed.
                customExpandAdapter.replaceData(datas);
            }
        });
    }

    /**
     * A pull reloads the whole tree with the same request as the first load.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getShedTreeData();
    }

    @Override
    public void onClick(View view) {

    }
}

/*
 * Lists pigeons offered for sale, using the sell-pigeon DAO of the Room database opened by the
 * same name as the carrier list. onInitView builds the adapter and the database. onLoadNetworkData
 * then runs getDataList, which shows the stored rows when a sell request time is saved and then
 * asks the server for the list. A successful response is saved to the database on a pool thread,
 * and it goes straight to the adapter only when the saved time is zero. Pull-to-refresh only reads
 * the database again.
 */
package com.beldanix.cloud.mvp.fragment.tab.files;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldanix.cloud.R;
import com.beldanix.cloud.adapter.recycler.BaseRecyclerAdapter;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.bean.SellPigeonBean;
import com.beldanix.cloud.model.db.AppDatabase;
import com.beldanix.cloud.model.response.SellPigeonResponse;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.ResourceUtil;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.util.ThreadPoolUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 销售鸽列表
 */
public class SellPigeonListFragment extends BaseFragment implements OnRefreshListener {
    RecyclerView mRv;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created with null data and filled through replaceData, either from the database read or from
     * a first-load response.
     */
    BaseRecyclerAdapter mAdapter;
    AppDatabase appDatabase;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_carrier_pigeon_list_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        mRv = containerView.findViewById(R.id.rv);
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        mAdapter = new BaseRecyclerAdapter<SellPigeonBean>(R.layout.item_carrier_pigeon, null) {

            @Override
            protected void convert(BaseViewHolder helper, SellPigeonBean carrierPigeonBean) {
                if (carrierPigeonBean == null) {
                    return;
                }
                // The parameter holds a SellPigeonBean. Empty fields get the same fallbacks as the
                // carrier list: no-description text for name and blood, a blank gid, and the
                // placeholder image.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(carrierPigeonBean.name) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.name);
                helper.setText(R.id.tv_num, TextUtils.isEmpty(carrierPigeonBean.gid) ? "" : carrierPigeonBean.gid);
                helper.setText(R.id.tv_des, TextUtils.isEmpty(carrierPigeonBean.blood) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.blood);
                Glide.with(mContext).load(TextUtils.isEmpty(carrierPigeonBean.thumbnail) ? R.mipmap.icon_file_pigeon_empty : carrierPigeonBean.thumbnail).into((ImageView) helper.getView(R.id.iv_carrier_pigeon));

                // A tap opens the shared pigeon detail screen, keyed by this row's gid under
                // PIGEON_ID.
                helper.itemView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("PIGEON_ID", carrierPigeonBean.gid);
                    TerminalActivity.showFragment(SellPigeonListFragment.this.getActivity(), PigeonInfoFragment.class, bundle);
                });
            }
        };
        mAdapter.bindToRecyclerView(mRv);
        // Built once per fragment instance. It uses the same database name string as the carrier
        // list, so both fragments open one database and reach it through different DAOs.
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(getContext(), AppDatabase.class, ResourceUtil.getString(R.string.DB_CARRIER_PIGEONS_NAME)).build();
        }
    }

    @Override
    protected void onLoadNetworkData() {
        getDataList();
    }

    private void getDataByDb() {
        // Room queries must stay off the main thread. Only the adapter update and the
        // refresh-header close are posted back to it.
        ThreadPoolUtil.getInstance().execute(() -> {
            List<SellPigeonBean> carrierPigeonBeans = appDatabase.sellPigeonDao().queryAllPigeons();
            MainHandlerUtil.post(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // A null result leaves the list and the progress dialog unchanged.
                if (mAdapter != null && carrierPigeonBeans != null) {
                    hideProgressDialog();
                    mAdapter.replaceData(carrierPigeonBeans);
                }
            });
        });
    }

    private void getDataList() {
        long timestamp = 0L;
        // The sell list keeps its own saved time, separate from the carrier list. For example, a
        // saved 0 skips the database read, and the response then fills the list. A non-zero value
        // shows the cached rows first.
        if (!SettingManager.getInstance().getSellRequestTime().equals(0L)) {
            timestamp = SettingManager.getInstance().getSellRequestTime();
        }
        if (timestamp != 0) {
            getDataByDb();
        }
        final long timestampLong = timestamp;
        HttpLoader.getInstance().getSellPigeonList(0L, new HttpListener<SellPigeonResponse>() {
            @Override
            public void onError(String msg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (mAdapter != null) {
                    // A failed request shows the adapter's empty view and logs the message.
                    mAdapter.setEmptyView();
                }
                LogUtil.e("onError", msg);
            }

            @Override
            public void onSuccess(SellPigeonResponse response) {
                if (!HttpResponseUtils.isSuccess(response)) {
                    return;
                }
                if (response.data != null) {
                    SettingManager.getInstance().setSellRequestTime(timestampLong);
                    // Saved on a pool thread so the database write stays off the UI thread.
                    ThreadPoolUtil.getInstance().execute(() -> appDatabase.sellPigeonDao().insert(response.data));
                }
                // Only a first load, with a saved time of 0, puts the response straight into the
                // adapter. Later loads depend on the database read in getDataByDb.
                if (timestampLong == 0) {
                    mAdapter.replaceData(response.data);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataByDb();
    }
}

/*
 * Lists the user's carrier pigeons from a Room database cache and syncs them with a server
 * request. onInitView builds the adapter and the database. onLoadNetworkData then runs
 * getDataList, which reads a stored request time, shows the database rows when that time is
 * non-zero, and asks the server for the list with that time. A successful response is saved to the
 * database on a pool thread, and it goes straight to the adapter only when the time is zero.
 * Pull-to-refresh reads the database again and does not contact the server.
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
import com.beldanix.cloud.model.bean.CarrierPigeonBean;
import com.beldanix.cloud.model.db.AppDatabase;
import com.beldanix.cloud.model.response.CarrierPigeonResponse;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.MainHandlerUtil;
import com.beldanix.cloud.util.SettingManager;
import com.beldanix.cloud.util.ThreadPoolUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CarrierPigeonListFragment extends BaseFragment implements OnRefreshListener {
    RecyclerView mRv;
    SmartRefreshLayout smartRefreshLayout;
    BaseRecyclerAdapter mAdapter;
    /**
     * Used only from pool threads, because Room rejects queries on the main thread unless the
     * builder allows them.
     */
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
        // Starts with null data. Rows arrive later through replaceData.
        mAdapter = new BaseRecyclerAdapter<CarrierPigeonBean>(R.layout.item_carrier_pigeon, null) {

            @Override
            protected void convert(BaseViewHolder helper, CarrierPigeonBean carrierPigeonBean) {
                if (carrierPigeonBean == null) {
                    return;
                }
                // An empty name or blood line falls back to the no-description string. An empty
                // gid shows blank, and an empty thumbnail loads the placeholder icon.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(carrierPigeonBean.name) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.name);
                helper.setText(R.id.tv_num, TextUtils.isEmpty(carrierPigeonBean.gid) ? "" : carrierPigeonBean.gid);
                helper.setText(R.id.tv_des, TextUtils.isEmpty(carrierPigeonBean.blood) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.blood);
                Glide.with(mContext).load(TextUtils.isEmpty(carrierPigeonBean.thumbnail) ? R.mipmap.icon_file_pigeon_empty : carrierPigeonBean.thumbnail).into((ImageView) helper.getView(R.id.iv_carrier_pigeon));

                // Opens the pigeon detail screen and passes this row's gid under the PIGEON_ID
                // key.
                helper.itemView.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("PIGEON_ID", carrierPigeonBean.gid);
                    TerminalActivity.showFragment(CarrierPigeonListFragment.this.getActivity(), PigeonInfoFragment.class, bundle);
                });
            }
        };
        mAdapter.bindToRecyclerView(mRv);
        // The null check keeps a single database object if the view is created again for the same
        // fragment.
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(getContext(), AppDatabase.class, getString(R.string.DB_CARRIER_PIGEONS_NAME)).build();
        }
    }

    @Override
    protected void onLoadNetworkData() {
        getDataList();
    }

    private void getDataByDb() {
        // The query runs on a pool thread. Its result comes back through the main handler, because
        // the adapter and refresh layout must be changed on the UI thread.
        ThreadPoolUtil.getInstance().execute(() -> {
            List<CarrierPigeonBean> carrierPigeonBeans = appDatabase.carrierPigeonDao().queryAllPigeons();
            MainHandlerUtil.post(() -> {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // If the query returns null, the current rows and the progress dialog are left as
                // they are.
                if (mAdapter != null && carrierPigeonBeans != null) {
                    hideProgressDialog();
                    mAdapter.replaceData(carrierPigeonBeans);
                }
            });
        });
    }

    private void getDataList() {
        long timestamp = 0L;
        // A stored time of 0 means there was no earlier successful request. For example, a stored
        // 0 gives timestamp 0, so nothing is read from the database and the response fills the
        // list. A stored 1000 shows the database rows at once and sends 1000 to the server.
        if (!SettingManager.getInstance().getRequestTime().equals(0L)) {
            timestamp = SettingManager.getInstance().getRequestTime();
        }
        if (timestamp != 0) {
            getDataByDb();
        }
        final long timestampLong = timestamp;
        HttpLoader.getInstance().getPigeonList(timestampLong, new HttpListener<CarrierPigeonResponse>() {
            @Override
            public void onError(String msg) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (mAdapter != null) {
                    // On failure the adapter shows its empty view, and the message is logged.
                    mAdapter.setEmptyView();
                }
                LogUtil.e("onError", msg);
            }

            @Override
            public void onSuccess(CarrierPigeonResponse response) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // The refresh header is closed before this check, so a rejected response still
                // ends the pull.
                if (!HttpResponseUtils.isSuccess(response)) {
                    return;
                }
                if (response.data != null) {
                    SettingManager.getInstance().setRequestTime(timestampLong);
                    // The insert also runs on a pool thread. The list is filled from the response
                    // only on a first load. Otherwise the new rows appear on the next database
                    // read, such as a pull-to-refresh.
                    ThreadPoolUtil.getInstance().execute(() -> appDatabase.carrierPigeonDao().insert(response.data));
                    if (timestampLong == 0) {
                        mAdapter.replaceData(response.data);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataByDb();
    }
}

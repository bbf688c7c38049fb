/*
 * Shows a paged, pull-to-refresh list of the pigeons at one location, whose id and optional title
 * arrive as fragment arguments. getExtras reads the arguments, onInitView wires the refresh layout
 * and an adapter that fills each pigeon row, and onLoadNetworkData starts the first load. Refresh
 * and load-more both go through getDataList: its flag decides whether the returned page replaces
 * or extends the rows, and the shared page counter moves forward only after a successful page
 * while more pages remain. Tapping a thumbnail opens an image viewer, and tapping a row opens the
 * pigeon detail screen keyed by gid.
 */
package com.beldanix.cloud.mvp.fragment.tab.files;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.response.ShedPigeonListResponse;
import com.beldanix.cloud.mvp.fragment.pigeon.ImageViewShowFragment;
import com.beldanix.cloud.mvp.fragment.pigeon.PigeonInfoFragment;
import com.beldanix.cloud.ui.view.TopActionBar;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ShedPigeonListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Bundle keys that callers use to pass the location id and title; they must match exactly as
     * spelled.
     */
    public static final String LOCATION_ID = "LOCATION_ID";
    public static final String LOCATION_TITL = "LOCATION_TITL";
    RecyclerView mRv;
    SmartRefreshLayout smartRefreshLayout;
    BaseRecyclerAdapter<ShedPigeonListResponse.DataDTO.PigeonsDTO> mAdapter;
    /**
     * Stays 0 when no LOCATION_ID argument is given, because getExtras assigns it only when the
     * key is present.
     */
    private int locationId;
    private String title;
    /**
     * page is the 1-based page the next request asks for; pageSize is fixed at 20 rows per
     * request.
     */
    private int page = 1, pageSize = 20;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_shed_carrier_pigeon_list_layout;
    }

    @Override
    protected void getExtras() {
        // Each key is checked on its own, so a Bundle carrying only one of them still fills that
        // field.
        if (getArguments() != null && getArguments().containsKey(LOCATION_ID)) {
            locationId = getArguments().getInt(LOCATION_ID);
        }
        if (getArguments() != null && getArguments().containsKey(LOCATION_TITL)) {
            title = getArguments().getString(LOCATION_TITL);
        }
    }

    @Override
    protected void onInitView(View containerView) {
        TopActionBar topActionBar = containerView.findViewById(R.id.toolbar);
        topActionBar.setSeperatorShow(true);
        // Without a title argument the toolbar keeps whatever title the layout already gives it.
        if (title != null) {
            topActionBar.setTitle(title);
        }
        mRv = containerView.findViewById(R.id.rv);
        smartRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // The fragment itself handles both gestures, which route to onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through replaceData or addData in
        // getDataList.
        mAdapter = new BaseRecyclerAdapter<ShedPigeonListResponse.DataDTO.PigeonsDTO>(R.layout.item_shed_pigeon, null) {

            @Override
            protected void convert(BaseViewHolder helper, ShedPigeonListResponse.DataDTO.PigeonsDTO carrierPigeonBean) {
                if (carrierPigeonBean != null) {
                    // Name and blood fall back to the "no description" string, while gid, feather
                    // colour and gname fall back to empty text.
                    helper.setText(R.id.tv_name, TextUtils.isEmpty(carrierPigeonBean.name) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.name);
                    helper.setText(R.id.tv_num, TextUtils.isEmpty(carrierPigeonBean.gid) ? "" : carrierPigeonBean.gid);
                    helper.setText(R.id.tv_des, TextUtils.isEmpty(carrierPigeonBean.blood) ? mContext.getString(R.string.string_no_description) : carrierPigeonBean.blood);
                    helper.setText(R.id.tv_feather_color, TextUtils.isEmpty(carrierPigeonBean.feather) ? "" : carrierPigeonBean.feather);
                    helper.setText(R.id.tv_gname, !TextUtils.isEmpty(carrierPigeonBean.gname) ? carrierPigeonBean.gname : "");

                    ImageView ivCarrierPigeon = helper.getView(R.id.iv_carrier_pigeon);

                    // Glide gets the placeholder drawable when thumbnail is empty and the
                    // thumbnail string otherwise.
                    Glide.with(mContext)
                            .load(TextUtils.isEmpty(carrierPigeonBean.thumbnail) ? R.mipmap.icon_file_pigeon_empty : carrierPigeonBean.thumbnail)
                            .into(ivCarrierPigeon);

                    ImageView ivPigeonGender = helper.getView(R.id.iv_pigeon_gender);

                    // 1 = male, 0 = female, anything else hides the icon
                    if (carrierPigeonBean.gender == 1) {
                        ivPigeonGender.setVisibility(View.VISIBLE);
                        ivPigeonGender.setImageResource(R.mipmap.gender_male);
                    } else if (carrierPigeonBean.gender == 0) {
                        ivPigeonGender.setVisibility(View.VISIBLE);
                        ivPigeonGender.setImageResource(R.mipmap.gender_female);
                    } else {
                        ivPigeonGender.setVisibility(View.GONE);
                    }
                    ivCarrierPigeon.setOnClickListener(v -> {
                        // The image viewer is given a URL, so with no thumbnail a toast is shown
                        // and nothing opens.
                        if (TextUtils.isEmpty(carrierPigeonBean.thumbnail)) {
                            ToastUtils.show(getString(R.string.string_no_img));
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.IMG_URL, carrierPigeonBean.thumbnail);
                        TerminalActivity.showFragment(getActivity(), ImageViewShowFragment.class, bundle);
                    });

                    helper.itemView.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        // The detail screen receives gid under the literal key "PIGEON_ID", even
                        // when gid is empty.
                        bundle.putString("PIGEON_ID", carrierPigeonBean.gid);
                        TerminalActivity.showFragment(getActivity(), PigeonInfoFragment.class, bundle);
                    });
                }
            }
        };
        mAdapter.bindToRecyclerView(mRv);
    }

    @Override
    protected void onLoadNetworkData() {
        // The first load counts as a refresh, so it replaces the rows; page is still 1 from its
        // initial value.
        getDataList(true);
    }

    /**
     * Requests the current page for locationId; refresh true replaces the adapter's rows, false
     * appends to them.
     */
    private void getDataList(boolean refresh) {
        HttpLoader.getInstance().getShedPigeons(locationId, page, pageSize, new HttpListener<ShedPigeonListResponse>() {
            @Override
            public void onSuccess(ShedPigeonListResponse response) {
                // Both indicators are stopped before the response is checked, whichever gesture
                // started the request, so a failed response still ends the animation.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (HttpResponseUtils.isSuccess(response)) {
                    if (response.data != null && response.data.pigeons != null) {
                        if (refresh) {
                            mAdapter.replaceData(response.data.pigeons);
                        } else {
                            mAdapter.addData(response.data.pigeons);
                        }
                        // Example: with totalPage 3, a successful page 1 sets page to 2 and page 2
                        // sets it to 3; after page 3 the counter stays put and the footer switches
                        // to "no more data". A totalPage of 0 or 1 ends paging after the first
                        // load.
                        if (page < response.data.totalPage) {
                            page++;
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // The empty view is set only on refresh, so a failed or empty load-more
                        // keeps the rows already shown.
                        if (refresh) {
                            if (mAdapter != null) {
                                mAdapter.setEmptyView();
                            }
                        }
                    }
                } else if (refresh) {
                    if (mAdapter != null) {
                        mAdapter.setEmptyView();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                if (refresh) {
                    if (mAdapter != null) {
                        mAdapter.setEmptyView();
                    }
                }
                // Errors are logged only; besides ending the indicators and setting the empty view
                // on refresh, the list is not changed.
                LogUtil.e("onError", message);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the counter so this request fetches page 1 and replaces the whole list.
        page = 1;
        getDataList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the current page, which the previous successful load already advanced; the
        // counter is not changed here.
        getDataList(false);
    }

}

/*
 * Shows the blood-inheritance rows of one pigeon and lets the user narrow them by relation. The
 * pigeon id read from the intent goes to the presenter's getBloodInherit on load, on pull refresh
 * and on empty or error retry, and the presenter answers through getPigeonistSuccess or
 * getPigeonListFailed. Each success fills the adapter, switches the multi-state view, and rebuilds
 * both the option list and the bottom dialog opened from the action bar's right text. Picking an
 * option sets that text and refills the adapter from the rows of the load that built the dialog.
 */
package com.beldanix.cloud.module.search.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.adapter.BloodInHeritAdapter;
import com.beldanix.cloud.module.search.model.PigeonDetailBlood;
import com.beldanix.cloud.module.search.presenter.PigeonInheritPresenter;
import com.beldanix.cloud.module.search.view.PigeonBloodInheritlView;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class BloodInherintActivity extends BaseActivity<PigeonInheritPresenter> implements PigeonBloodInheritlView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    SmartRefreshUtils smartRefreshUtils;
    /**
     * Set once in initView; the cast unboxes the Serializable extra, so the intent must carry an
     * Integer under PIGEON_ID or initView throws.
     */
    int id;
    private BloodInHeritAdapter mAdapter;
    /**
     * Filter labels: always starts with the "全部" entry, followed by each distinct non-null
     * relation in first-seen order.
     */
    private List<OptionsResponse.BaseOptions> optionsList = new ArrayList<>();
    /**
     * Stays null until the first successful load, so tapping the right text before then does
     * nothing.
     */
    private BottomListDialog<OptionsResponse.BaseOptions> baseOptionsBottomListDialog;

    @Override
    protected PigeonInheritPresenter initPresenter() {
        return new PigeonInheritPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_inherit;
    }

    @Override
    protected void initView() {
        id = (int) getIntent().getSerializableExtra("PIGEON_ID");
        actionBarCommon.getRightTextView().setText("全部");
        actionBarCommon.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                if (baseOptionsBottomListDialog != null) {
                    baseOptionsBottomListDialog.show();
                }
            }
        });
        smartRefreshUtils = SmartRefreshUtils.with(smartRefreshLayout);
        smartRefreshUtils.pureScrollMode();
        smartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBloodInherit(id);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows and load-more off; the success callback turns load-more on after
        // setting data.
        mAdapter = new BloodInHeritAdapter(null);
        RvConfigUtils.init(mAdapter);
        mAdapter.setEnableLoadMore(false);
        recyclerView.setAdapter(mAdapter);
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                presenter.getBloodInherit(id);
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.getBloodInherit(id);
    }

    @Override
    public void getPigeonistSuccess(PigeonDetailBlood data) {
        mAdapter.setNewData(data.blood);
        mAdapter.setEnableLoadMore(true);
        if (null == data.blood || data.blood.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // Clearing first keeps repeated loads from stacking labels; for relations A, B, A and
        // null, the list becomes "全部", A, B.
        optionsList.clear();
        optionsList.add(new OptionsResponse.BaseOptions("全部"));
        if (data.blood != null) {
            for (PigeonDetailBlood.BloodBean bean : data.blood) {
                if (bean.relation == null) {
                    continue;
                }
                // A row whose relation is itself "全部" adds no entry, since that label is already
                // present, so it only shows under the full list.
                if (!containers(bean.relation)) {
                    optionsList.add(new OptionsResponse.BaseOptions(bean.relation));
                }
            }
        }

         // Each success replaces the dialog; the listener captures this call's data, so filtering
         // works on the full rows of that load rather than on what the adapter currently shows.
         baseOptionsBottomListDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getContext(), optionsList, "", new BottomListDialog.OnClickListener<OptionsResponse.BaseOptions>() {
            @Override
            public void onContentClick(Integer integer, OptionsResponse.BaseOptions baseOptions) {
                actionBarCommon.getRightTextView().setText(baseOptions.label);
                if ("全部".equals(baseOptions.label)) {
                    mAdapter.setNewData(data.blood);
                } else {
                    List<PigeonDetailBlood.BloodBean> smallBean = new ArrayList<>();
                    // Reached only for a label taken from a non-null data.blood, since a null list
                    // leaves just "全部" in the options.
                    for (PigeonDetailBlood.BloodBean bean : data.blood) {
                        if (bean.relation == null) {
                            continue;
                        }
                        if (bean.relation.equals(baseOptions.label)) {
                            smallBean.add(bean);
                        }
                    }
                    mAdapter.setNewData(smallBean);
                }
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions item) {
                holder.setText(R.id.btn_content, item.label);
            }
        };
    }

    /**
     * Linear scan of optionsList by exact label match; null input yields false.
     */
    private boolean containers(String s) {
        if (s == null) {
            return false;
        }
        for (OptionsResponse.BaseOptions options : optionsList) {
            if (s.equals(options.label)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getPigeonListFailed(String msg) {
        // A failure marks load-more as failed, and shows the error view when there is no data yet.
        mAdapter.loadMoreFail();
        // Because the check is on adapter rows, a failed refresh after a success leaves the
        // earlier rows on screen.
        if (mAdapter.getData().isEmpty()) {
            MultiStateUtils.toError(msv);
        }
    }
}

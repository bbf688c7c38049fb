/*
 * Shows the stage tab: a header with the current pigeon shed's name and logo, and a RecyclerView
 * of menu entries fetched through StagePresenter. Menus are requested from several points: setup
 * via refreshPigeonInfo, loadData, each time the tab becomes visible, the retry tap on the empty
 * or error view, and a PigeonDataSyncEvent. Results return through the KnowledgeView callbacks,
 * which fill the adapter and switch the MultiStateView between loading, content, empty and error.
 * Tapping the shed name or logo opens the shed selection route.
 */
package com.beldanix.cloud.module.stage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.basic.core.widget.StatusBarView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.PigeonDataSyncEvent;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.stage.adapter.StageMenuAdapter;
import com.beldanix.cloud.module.stage.model.StageMenuBean;
import com.beldanix.cloud.module.stage.presenter.StagePresenter;
import com.beldanix.cloud.module.stage.view.KnowledgeView;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvScrollTopUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StageFragment extends BaseFragment<StagePresenter> implements RvScrollTopUtils.ScrollTop, KnowledgeView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_pigeon_name)
    TextView pigeonName;
    @BindView(R.id.pigeon_shed_icon)
    RoundedImageView imageView;
    @BindView(R.id.status_bar)
    StatusBarView status_bar;

    private StageMenuAdapter mAdapter;

    public static StageFragment create() {
        return new StageFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_stage;
    }

    @Override
    protected StagePresenter initPresenter() {
        return new StagePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StageMenuAdapter();
        // The menu arrives in one response with no page parameter, so load-more paging is turned
        // off.
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view shows the loading state again and re-requests the menu.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                MultiStateUtils.toLoading(msv);
                presenter.getMenus();
            }
        });
        refreshPigeonInfo();
    }

    @Override
    @OnClick({R.id.tv_pigeon_name, R.id.pigeon_shed_icon})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.tv_pigeon_name:
            case R.id.pigeon_shed_icon:
                goSelectShed();
                break;
        }
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Refreshes the status bar icon mode on every visibility change, shown or hidden; the null
        // check covers calls made while the field is unset.
        if (status_bar != null) status_bar.refreshIconMode();
        if (isVisible) {
            presenter.getMenus();
        }
    }

    private void goSelectShed() {
        RouterMap.PIGEON_HOUSE_SELECT.navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigeonDataSyncEvent(PigeonDataSyncEvent event) {
        // A detached fragment's views may not be usable, so the event is ignored and removeSticky
        // is not called.
        if (isDetached()) {
            return;
        }
        refreshPigeonInfo();
        // 删除指定的粘性事件
        event.removeSticky();
    }

    private void refreshPigeonInfo() {
        // If no shed is stored, the old name and logo stay and no menu request is made.
        if (UserUtils.getInstance().getPigeonry() != null) {
            UserInfoBean.PigeonriesBean p = UserUtils.getInstance().getPigeonry();
            pigeonName.setText(p.name);
            ImageLoader.image(imageView, p.logo);
            presenter.getMenus();
        }
    }

    @Override
    protected void loadData() {
        // Shows loading first; if the presenter skips the request because no HTTP pigeonry value
        // is in settings, no callback arrives to leave that state.
        MultiStateUtils.toLoading(msv);
        presenter.getMenus();
    }

    @Override
    public void scrollTop() {
        if (!isAdded() || isDetached()) return;
        RvScrollTopUtils.smoothScrollTop(rv);
    }


    @Override
    public void getMenuListSuccess(int errorCode, List<StageMenuBean> msg) {
        LogUtils.d("onClick", String.valueOf(msg));
        // The result reaches the adapter even when null or empty, before the view state is chosen.
        mAdapter.setNewData(msg);
        if (msg == null || msg.isEmpty()) {
            MultiStateUtils.toEmpty(msv);
            return;
        }
        MultiStateUtils.toContent(msv);
    }

    @Override
    public void getMenuListFail(int errorCode, String errorMsg) {
        // Both server failures and exceptions end here; the message is toasted and the error view
        // offers a retry tap.
        ToastMaker.showShort(errorMsg);
        MultiStateUtils.toError(msv);
    }
}

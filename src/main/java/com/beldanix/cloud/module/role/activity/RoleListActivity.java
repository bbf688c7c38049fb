/*
 * Shows a paged list of roles and lets the user view, edit or delete each one, or open the
 * role-creation screen. Every load goes through RolePresenter.getRoleList with a page number and
 * the query, and the answer comes back in getRoleListSuccess or getRoleListFailed. Those two
 * methods move the adapter and the MultiStateView between the loading, content, empty and error
 * states. currPage is the shared paging state: refresh, retry, loadData and a successful delete
 * reset it, and each success advances it.
 */
package com.beldanix.cloud.module.role.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.basic.core.utils.listener.SimpleListener;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.role.adapter.RoleListAdapter;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.role.model.RoleUpdateEvent;
import com.beldanix.cloud.module.role.presenter.RolePresenter;
import com.beldanix.cloud.module.role.view.RoleView;
import com.beldanix.cloud.module.usermanage.model.PermissionIntentBean;
import com.beldanix.cloud.utils.MultiStateUtils;
import com.beldanix.cloud.utils.RvConfigUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * @类的作用 角色管理列表
 */
public class RoleListActivity extends BaseActivity<RolePresenter> implements RoleView {

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Page numbers start at 1; getRoleListFailed compares currPage with this to decide whether the
     * error layout replaces the list.
     */
    private static final int PAGE_START = 1;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Passed unchanged with every request and never changed in this class, so each load uses the
     * same query.
     */
    private String query = "";
    private RoleListAdapter mAdapter = null;
    private int currPage = PAGE_START;

    @Override
    protected RolePresenter initPresenter() {
        return new RolePresenter();
    }

    /**
     * RoleManageActivity posts this event after a role is saved, and isRegisterEventBus returning
     * true subscribes this screen. The handler skips a destroyed screen and reloads page 1;
     * getRoleListSuccess then sets currPage from the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(RoleUpdateEvent event) {
        if (isDestroyed()) return;
        presenter.getRoleList(PAGE_START, query);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            //刷新加载
            currPage = PAGE_START;
            presenter.getRoleList(currPage, query);
        });

        abc.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        RvConfigUtils.init(mAdapter = new RoleListAdapter());
        // Load-more stays off until the first page arrives and getRoleListSuccess turns it on, so
        // no further page is asked for before page 1.
        mAdapter.setEnableLoadMore(false);
        // The view action sends the role id to the permission screen with kind "role" and a false
        // flag. The edit action passes the whole DataBean under "USER_MANAGE", which
        // RoleManageActivity reads back from its intent.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //查看
                if (view.getId() == R.id.tv_scan) {
                    //跳转角色详情
                    BeanParam beanParam = new BeanParam("USER_MANAGE", new PermissionIntentBean(mAdapter.getItem(position).id, "role", false));
                    RouterMap.USER_PERMISSION.navigationWithBean(beanParam);
                }
                //删除按钮
                if (view.getId() == R.id.tv_delete) {
                    TipDialog.with(getContext())
                            .message("确认删除除？")
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void v) {
                                    // Reads the item at the position captured when the button was
                                    // pressed; deleteRoleSuccess then reloads from page 1.
                                    presenter.deleteRole(mAdapter.getItem(position).id);

                                }
                            }).show();
                }
                //编辑按钮
                if (view.getId() == R.id.tv_edit) {
                    BeanParam beanParam = new BeanParam("USER_MANAGE", mAdapter.getItem(position));
                    RouterMap.ROLE_MANAGE.navigationWithBean(beanParam);
                }
            }
        });

        // currPage was already advanced by the last success, so this asks for the page after the
        // one last shown.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //请求分页数据
                presenter.getRoleList(currPage, query);
            }
        }, rv);
        rv.setAdapter(mAdapter);

        // Retry from the empty or error layout shows loading and restarts from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                //空布局和错误布局刷新
                MultiStateUtils.toLoading(msv);
                currPage = PAGE_START;
                presenter.getRoleList(currPage, query);
            }
        });

    }

    @OnClick({R.id.createShedView})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.createShedView) {
            RouterMap.ROLE_CREATE.navigation();
        }
    }

    @Override
    protected void loadData() {
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getRoleList(currPage, query);
    }


    /**
     * Page 1 replaces the data and picks the empty or content layout, and later pages are
     * appended. Loading stops once the adapter holds at least total rows. Example: total 25 with
     * ten rows per page, so page 3 brings the count to 25, loadMoreEnd runs, and page 4 is never
     * requested.
     */
    @Override
    public void getRoleListSuccess(RoleResponse o) {
        currPage = o.page + 1;
        if (o.page == 1) {
            mAdapter.setNewData(o.data);
            mAdapter.setEnableLoadMore(true);
            if (o.data == null || o.data.isEmpty()) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
            }
            srl.finishRefresh();
        } else {
            mAdapter.addData(o.data);
            mAdapter.loadMoreComplete();
        }
        if (mAdapter.getData().size() >= o.total) {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Both the footer and the refresh header are finished so neither keeps spinning. The error
     * layout appears only while currPage is still PAGE_START, meaning no page has succeeded since
     * the last reset; a failed later page keeps the loaded rows.
     */
    @Override
    public void getRoleListFailed(String s) {
        mAdapter.loadMoreFail();
        srl.finishRefresh();
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }

    @Override
    public void updateRoleSuccess() {

    }

    @Override
    public void deleteRoleSuccess() {
        ToastMaker.showShort("删除成功");
        // Resets paging so the deleted row disappears and the total is read again.
        if (presenter != null) {
            currPage = PAGE_START;
            presenter.getRoleList(currPage, query);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}

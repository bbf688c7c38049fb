/*
 * Edits one role's name, description and permission summary, starting from the
 * RoleResponse.DataBean passed in the intent. Text watchers copy edits into name and description.
 * getDatalist turns the web and app permission strings into at most nine grid cells and also
 * stores the lists that will be saved. Tapping the grid or the placeholder opens the permission
 * screen, and its PermissionEvents reply rebuilds both the grid and those lists. Saving asks for
 * confirmation and calls RolePresenter.updateUser; on success it posts RoleUpdateEvent so
 * RoleListActivity reloads, then closes.
 */
package com.beldanix.cloud.module.role.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.role.model.RoleUpdateEvent;
import com.beldanix.cloud.module.role.presenter.RolePresenter;
import com.beldanix.cloud.module.role.view.RoleView;
import com.beldanix.cloud.module.usermanage.adapter.RoleAdapterWithType;
import com.beldanix.cloud.module.usermanage.model.PermissionEvents;
import com.beldanix.cloud.module.usermanage.model.PermissionIntentBean;
import com.beldanix.cloud.module.usermanage.model.RoleTypeBean;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类的作用 移动端角色管理页面
 */
public class RoleManageActivity extends BaseActivity<RolePresenter> implements RoleView {

    @BindView(R.id.roleName)
    TextInputEditText roleNameEdit;
    @BindView(R.id.roleDiscribe)
    TextInputEditText roleEdit;
    @BindView(R.id.permissionEdit)
    TextInputEditText permissionEdit;
    @BindView(R.id.permissionList)
    RecyclerView permissionList;

    private RoleAdapterWithType adapter;
    private String name;
    private String description;
    /**
     * Id of the role being edited, sent with the save request.
     */
    private int roleId;
    /**
     * Lists sent on save. getDatalist overwrites them on each run, so they hold the intent's
     * permissions or those from the latest PermissionEvents.
     */
    private List<String> appPermission = new ArrayList<>();
    private List<String> webPermission = new ArrayList<>();

    @Override
    protected RolePresenter initPresenter() {
        return new RolePresenter();
    }

    @Override
    protected void initView() {
        RoleResponse.DataBean dataBean = (RoleResponse.DataBean) getIntent().getSerializableExtra("USER_MANAGE");
        // Without the bean the method stops here and adapter stays null, which is why
        // onPermissionEventReceive checks it.
        if (dataBean == null) {
            ToastMaker.showShort("数据异常");
            return;
        }
        roleId = dataBean.id;
        // The fields are set directly because the watchers are added only after setText, so these
        // first values would not reach name and description otherwise.
        if (dataBean.name != null) {
            roleNameEdit.setText(dataBean.name);
            name = dataBean.name;
        }
        if (dataBean.description != null) {
            roleEdit.setText(dataBean.description);
            description = dataBean.description;
        }

        roleNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = editable.toString();
            }
        });

        roleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                description = editable.toString();
            }
        });

        // With no permissions the placeholder field replaces the empty grid, so there is still
        // something to tap to open the permission screen.
        if (dataBean.webPermissions.isEmpty() && dataBean.appPermissions.isEmpty()) {
            permissionList.setVisibility(View.GONE);
            permissionEdit.setVisibility(View.VISIBLE);
        } else {
            permissionList.setVisibility(View.VISIBLE);
            permissionEdit.setVisibility(View.GONE);
        }
        permissionEdit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last flag is the negation of the role's system flag, so a system role opens
                // the permission screen with false, the same value the list screen sends.
                BeanParam beanParam = new BeanParam("USER_MANAGE", new PermissionIntentBean(dataBean.id, "role", !dataBean.system));
                RouterMap.USER_PERMISSION.navigationWithBean(beanParam);
            }
        });
        // Runs before the adapter exists and also fills appPermission and webPermission from the
        // intent.
        List<RoleTypeBean> datalist = getDatalist(dataBean.appPermissions, dataBean.webPermissions);
        adapter = new RoleAdapterWithType(datalist);
        // Three columns, so getDatalist's limit of nine cells fills at most three rows.
        permissionList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        permissionList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BeanParam beanParam = new BeanParam("USER_MANAGE", new PermissionIntentBean(dataBean.id, "role", !dataBean.system));
                RouterMap.USER_PERMISSION.navigationWithBean(beanParam);
            }
        });
    }

    /**
     * Sent back by the permission screen; it replaces both the grid contents and the lists that a
     * later save will send.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventReceive(PermissionEvents postParams) {
        if (isDestroyed()) return;
        LogUtils.d("onPermissionEventReceive", postParams.appPermissions.toString());
        LogUtils.d("onPermissionEventReceive", postParams.webPermissions.toString());
        List<RoleTypeBean> datalist = getDatalist(postParams.appPermissions, postParams.webPermissions);
        if (postParams.webPermissions.isEmpty() && postParams.appPermissions.isEmpty()) {
            permissionList.setVisibility(View.GONE);
            permissionEdit.setVisibility(View.VISIBLE);
        } else {
            permissionList.setVisibility(View.VISIBLE);
            permissionEdit.setVisibility(View.GONE);
        }
        if (adapter != null)
            adapter.replaceData(datalist);
    }

    @Override
    public void getRoleListSuccess(RoleResponse o) {

    }

    @Override
    public void getRoleListFailed(String s) {

    }

    /**
     * Posting RoleUpdateEvent makes RoleListActivity reload its first page before this screen
     * finishes.
     */
    @Override
    public void updateRoleSuccess() {
        ToastMaker.showShort("修改成功");
        //发送角色更新事件
        new RoleUpdateEvent().post();
        //直接关闭当前页面
        finish();

    }

    @Override
    public void deleteRoleSuccess() {

    }

    @OnClick({R.id.save, R.id.move})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Only the save view is acted on. The dialog's yes callback sends roleId, the current text
     * values and the lists stored by the last getDatalist call.
     */
    @Override
    protected void onClick2(View view) {
        if (view.getId() == R.id.save) {
            TipDialog.with(getContext())
                    .message("确认保存？")
                    .onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void v) {
                            presenter.updateUser(roleId, name, description, webPermission, appPermission);

                        }
                    }).show();
        }
    }

    /**
     * Builds the cells: web permissions first with type 1, then app permissions with type 0. Each
     * string containing a colon contributes its part before the first colon, and a cell is skipped
     * when contains finds an equal one. Once eight cells exist, a "..." cell of the current type
     * is added and that list stops. Example: web ["order:view","order:edit","user:view"] and app
     * ["scan:run"] give order(1), user(1), scan(0).
     */
    private List<RoleTypeBean> getDatalist(List<String> appPermissions, List<String> webPermissions) {

        List<RoleTypeBean> datalist = new ArrayList<>();
        // The saved lists are replaced before any filtering, so they keep every entry, including
        // those not shown in the grid.
        webPermission.clear();
        webPermission.addAll(webPermissions);
        appPermission.clear();
        appPermission.addAll(appPermissions);
        /*PC端优先显示*/
        if (webPermissions != null && webPermissions.size() != 0) {
            for (int i = 0; i < webPermissions.size(); i++) {
                if (datalist.size() >= 8) {
                    datalist.add(new RoleTypeBean("...", 1));
                    break;
                }
                String permission = webPermissions.get(i);
                if (!TextUtils.isEmpty(permission) && permission.contains(":")) {
                    String[] split = permission.split(":");
                    RoleTypeBean RoleTypeBean = new RoleTypeBean(split[0], 1);
                    if (split.length > 0 && !datalist.contains(RoleTypeBean))
                        datalist.add(RoleTypeBean);
                }
            }
            // Nine cells means the web loop already ended with "..."; with exactly eight and no
            // ellipsis, the app loop's first pass adds a type-0 "..." instead.
            if (datalist.size() >= 9) return datalist;
            if (appPermissions == null || appPermissions.size() == 0) return datalist;
            for (int i = 0; i < appPermissions.size(); i++) {
                if (datalist.size() >= 8) {
                    datalist.add(new RoleTypeBean("...", 0));
                    break;
                }
                String permission = appPermissions.get(i);
                if (!TextUtils.isEmpty(permission) && permission.contains(":")) {
                    String[] split = permission.split(":");
                    RoleTypeBean RoleTypeBean = new RoleTypeBean(split[0], 0);
                    if (split.length > 0 && !datalist.contains(RoleTypeBean))
                        datalist.add(RoleTypeBean);
                }
            }
        } else {
            // With no web permissions, only app permissions fill the grid, under the same limit of
            // eight cells plus an ellipsis.
            if (appPermissions == null || appPermissions.size() == 0) return datalist;
            for (int i = 0; i < appPermissions.size(); i++) {
                if (datalist.size() >= 8) {
                    datalist.add(new RoleTypeBean("...", 0));
                    break;
                }
                String permission = appPermissions.get(i);
                if (!TextUtils.isEmpty(permission) && permission.contains(":")) {
                    String[] split = permission.split(":");
                    RoleTypeBean RoleTypeBean = new RoleTypeBean(split[0], 0);
                    if (split.length > 0 && !datalist.contains(RoleTypeBean))
                        datalist.add(RoleTypeBean);
                }
            }
        }

        return datalist;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_manage;
    }

    /**
     * Nothing to fetch; all data comes from the intent and from permission events.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needed for onPermissionEventReceive to be called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}

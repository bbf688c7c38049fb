/*
 * Edits one contact: its name, mobile, role and web and app permissions. initView fills the fields
 * from the intent's DataBean and draws a grid of permission group labels. The role field opens a
 * dialog built once loadData's role list arrives, and the grid or placeholder field opens the
 * permission selector. The selector's PermissionEvents come back through EventBus and refresh the
 * grid. getDatalist also refills the two permission lists that save sends. Save and remove each
 * ask for confirmation, then call the presenter, and on success a UserUpdateEvent is posted and
 * the screen closes.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.usermanage.adapter.RoleAdapterWithType;
import com.beldanix.cloud.module.usermanage.model.ContactListResponse;
import com.beldanix.cloud.module.usermanage.model.PermissionEvents;
import com.beldanix.cloud.module.usermanage.model.PermissionIntentBean;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;
import com.beldanix.cloud.module.usermanage.model.RoleTypeBean;
import com.beldanix.cloud.module.usermanage.model.UserUpdateEvent;
import com.beldanix.cloud.module.usermanage.presenter.UserManagePresenter;
import com.beldanix.cloud.module.usermanage.view.UserManageView;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人信息
 */
public class UserManageActivity extends BaseActivity<UserManagePresenter> implements UserManageView {

    @BindView(R.id.userName)
    TextInputEditText userNameEdit;
    @BindView(R.id.mobileEdit)
    TextInputEditText mobileEdit;
    @BindView(R.id.roleEdit)
    TextInputEditText roleEdit;

    @BindView(R.id.permissionEdit)
    TextInputEditText permissionEdit;

    @BindView(R.id.permissionList)
    RecyclerView permissionList;

    /**
     * Stays null until getRoleListSuccess builds it, which is why the click handler and onDestroy
     * check for null.
     */
    private BottomListDialog<RoleResponse.DataBean> roleSelectDialog;

    /**
     * The contact's id, which save and remove send.
     */
    private int userId;
    /**
     * Set from the intent only when a role name is present, otherwise 0 until a role is picked in
     * the dialog; save sends it.
     */
    private int roleId;
    /**
     * Kept in step with the name field by the text watcher; it stays null if there was no nickname
     * and the user never types.
     */
    private String userName;

    private RoleAdapterWithType adapter ;

    /**
     * Copies of the lists last passed to getDatalist, so they hold the intent's permissions or the
     * latest event's; save sends them.
     */
    private List<String> appPermission = new ArrayList<>();
    private List<String> webPermission = new ArrayList<>();


    @Override
    protected UserManagePresenter initPresenter() {
        return new UserManagePresenter();
    }

    @Override
    protected void initView() {
        // Same extra key the selector reads, but here it carries a contact entry.
        ContactListResponse.DataBean dataBean = (ContactListResponse.DataBean) getIntent().getSerializableExtra("USER_MANAGE");

        // An early return leaves adapter null, which onPermissionEventReceive checks for.
        if(dataBean == null)
        {
            ToastMaker.showShort("数据异常");
            return;
        }
        LogUtils.d("DataBean",dataBean.toString());

        userId = dataBean.id;
        // Each field is set only when present, so a missing value leaves the field empty and the
        // member at its default.
        if(dataBean.nickname != null) {
            userNameEdit.setText(dataBean.nickname);
            userName =  dataBean.nickname;

        }
        if(dataBean.roleName != null){
            roleEdit.setText(dataBean.roleName);
            roleId = dataBean.role;
        }
        if(dataBean.mobile != null)
        {
            mobileEdit.setText(dataBean.mobile);
        }
        roleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the dialog exists only once the role list has loaded
                if(roleSelectDialog != null)
                    roleSelectDialog.show();
            }
        });

        // Both lists must be non-null here. With no permissions, the placeholder field replaces
        // the grid; both views open the same selector.
        if(dataBean.webPermissions.isEmpty() && dataBean.appPermissions.isEmpty())
        {
            permissionList.setVisibility(View.GONE);
            permissionEdit.setVisibility(View.VISIBLE);
        }
        else
        {
            permissionList.setVisibility(View.VISIBLE);
            permissionEdit.setVisibility(View.GONE);
        }

        permissionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the selector in edit mode for dataBean.userId with type "user".
                PermissionIntentBean permissionIntentBean = new PermissionIntentBean(dataBean.userId,"user",true);
                BeanParam param = new BeanParam("USER_MANAGE",permissionIntentBean);
                RouterMap.USER_PERMISSION.navigationWithBean(param);
            }
        });
        // Besides building the labels, this call refills appPermission and webPermission from the
        // intent.
        List<RoleTypeBean> beanList = getDatalist(dataBean.appPermissions,dataBean.webPermissions);
        adapter = new RoleAdapterWithType(beanList);
        // Three columns fit getDatalist's cap of nine cells in three rows.
        permissionList.setLayoutManager(new GridLayoutManager(getContext(),3));
        permissionList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PermissionIntentBean permissionIntentBean = new PermissionIntentBean(dataBean.userId,"user",true);
                BeanParam param = new BeanParam("USER_MANAGE",permissionIntentBean);
                RouterMap.USER_PERMISSION.navigationWithBean(param);
            }
        });

        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so save always sends the text currently in the field.
                userName = s.toString();
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on the base class's EventBus registration, which onPermissionEventReceive needs.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventReceive(PermissionEvents message) {
        if(isDestroyed()) {
            return;
        }

        LogUtils.d("onPermissionEventReceive",message.appPermissions.toString());
        LogUtils.d("onPermissionEventReceive",message.webPermissions.toString());

        List<RoleTypeBean> permissions = getDatalist(message.appPermissions,message.webPermissions);
        if(message.webPermissions.isEmpty() && message.appPermissions.isEmpty())
        {
            permissionList.setVisibility(View.GONE);
            permissionEdit.setVisibility(View.VISIBLE);
        }
        else
        {
            permissionList.setVisibility(View.VISIBLE);
            permissionEdit.setVisibility(View.GONE);
        }
        if(adapter != null)
            adapter.replaceData(permissions);

    }

    @Override
    @OnClick({R.id.save,R.id.move})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {

        switch (view.getId())
        {
            case R.id.save:
                // The presenter is called only if the user confirms; it then gets the current
                // name, role id and permission lists.
                TipDialog.with(getContext()).message("确认保存？").onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void unused) {
                        presenter.updateUser(userId, userName, roleId, webPermission, appPermission);
                    }
                }).show();
                break;
            case R.id.move:
                TipDialog.with(getContext()).message("确认移除？").onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void unused) {
                        // Success comes back through deleteUserSuccess.
                        presenter.deleteUser(userId);
                    }
                }).show();
                break;
        }
    }

    /**
     * Builds up to nine labels, web first (type 1) and then app (type 0). Each non-empty string
     * with ':' adds its text before the first ':', skipping a bean already in the list. Once eight
     * labels exist, a "..." bean with the current type is added and the loop stops. Example: web
     * ["user:add","role:view","x"], app ["dev:list"] gives user/1, role/1, dev/0; "x" has no ':'
     * and adds nothing.
     */
    private List<RoleTypeBean> getDatalist(List<String> appPermissions , List<String> webPermissions) {
        List<RoleTypeBean> permissions = new ArrayList<>();

        // Both arguments must be non-null, as addAll reads them before the null checks below.
        webPermission.clear();
        webPermission.addAll(webPermissions);
        appPermission.clear();
        appPermission.addAll(appPermissions);

        if(webPermissions == null || webPermissions.size() == 0)
        {
            if(appPermissions == null || appPermissions.size() == 0)
            {
                return permissions;
            }
            else
            {
                for(int i=0 ;i< appPermissions.size();i++)
                {
                    // Eight is the label limit; the ninth slot holds the "..." marker.
                    if(permissions.size() >= 8)
                    {
                        permissions.add(new RoleTypeBean("...",0));
                        break;
                    }

                    String perm = appPermissions.get(i);
                    if(!TextUtils.isEmpty(perm) &&perm.contains(":"))
                    {
                        String[] array = perm.split(":");

                        RoleTypeBean typeBean = new RoleTypeBean(array[0],0);
                        if(array.length > 0 && !permissions.contains(typeBean)){
                            permissions.add(typeBean);
                        }
                    }
                }
                return permissions;
            }

        }
        else
        {
            for(int i=0 ;i< webPermissions.size();i++)
            {
                if(permissions.size() >= 8)
                {
                    permissions.add(new RoleTypeBean("...",1));
                    break;
                }

                String perm = webPermissions.get(i);
                if(!TextUtils.isEmpty(perm) &&perm.contains(":"))
                {
                    String[] array = perm.split(":");
                    RoleTypeBean typeBean = new RoleTypeBean(array[0],1);
                    if(array.length > 0 && !permissions.contains(typeBean)){
                        permissions.add(typeBean);
                    }
                }

            }
            // Nine entries means the web loop already added "...", so the app loop is skipped.
            if(permissions.size() >= 9)return permissions;
            if(appPermissions == null || appPermissions.size() == 0)
            {
                return permissions;
            }
            else
            {
                // Continues from the web labels under the same eight-label check, so the total
                // never exceeds nine.
                for(int i=0 ;i< appPermissions.size();i++)
                {
                    if(permissions.size() >= 8)
                    {
                        permissions.add(new RoleTypeBean("...",0));
                        break;
                    }

                    String perm = appPermissions.get(i);
                    if(!TextUtils.isEmpty(perm) &&perm.contains(":"))
                    {
                        String[] array = perm.split(":");
                        RoleTypeBean typeBean = new RoleTypeBean(array[0],0);
                        if(array.length > 0 && !permissions.contains(typeBean)){
                            permissions.add(typeBean);
                        }
                    }

                }
                return permissions;
            }
        }
    }

    @Override
    protected void loadData() {
        // The result arrives in getRoleListSuccess or getRoleListFailed.
        presenter.getRoleList(1, "");
    }

    @Override
    public void getRoleListSuccess(RoleResponse response) {

        // The dialog is only built here; it opens when the role field is clicked. Picking an item
        // sets the role text and roleId, which save sends later.
        roleSelectDialog = new BottomListDialog<RoleResponse.DataBean>(getContext(), response.data, "选择默认角色",
                new BottomListDialog.OnClickListener<RoleResponse.DataBean>() {
                    @Override
                    public void onContentClick(Integer item, RoleResponse.DataBean data) {
                            roleEdit.setText(data.name);
                            roleId = data.id;

                    }
                }) {
            @Override
            public void setContentData(BaseViewHolder holder, RoleResponse.DataBean item) {
                holder.setText(R.id.btn_content, item.name);
            }
        };
    }

    @Override
    public void getRoleListFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getPermissionListSuccess(PermissionResponse response) {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_user_manage;
    }

    @Override
    public void updateUserSuccess() {
        // Posts UserUpdateEvent for any subscribers, then closes; deleteUserSuccess does the same
        // with the same message.
        ToastMaker.showShort("修改成功");
        UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
        userUpdateEvent.post();
        finish();

    }

    @Override
    public void deleteUserSuccess() {
        ToastMaker.showShort("修改成功");
        UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
        userUpdateEvent.post();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only if the role list had arrived and built it.
        if(roleSelectDialog != null)
        roleSelectDialog.dismiss();
    }
}

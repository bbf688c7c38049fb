/*
 * Screen for creating a role. The user enters a name and description, opens the permission picker,
 * and receives the chosen permissions back as a PermissionEvents on the main thread. Each event
 * replaces the stored app and web permission lists and turns them into at most nine summary tags
 * in a three-column grid. Tapping create checks the name and the permission selection, asks for
 * confirmation, then passes everything to RoleCreatePresenter. On success it posts a
 * RoleUpdateEvent and closes the screen.
 */
package com.beldanix.cloud.module.role.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.role.model.RoleUpdateEvent;
import com.beldanix.cloud.module.role.presenter.RoleCreatePresenter;
import com.beldanix.cloud.module.role.view.RoleCreateView;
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
 * @Description 创建角色
 */
public class RoleCreateActivity extends BaseActivity<RoleCreatePresenter> implements RoleCreateView {


    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.createRole)
    TextView createRole;
    @BindView(R.id.permissionEdit)
    TextInputEditText permissionEdit;
    @BindView(R.id.permissionList)
    RecyclerView permissionList;

    /**
     * Hold the most recently picked permissions. Only getDatalist fills them and createRole reads
     * them, so creation is refused until a permission event has arrived.
     */
    private List<String> appPermission = new ArrayList<>();
    private List<String> webPermission = new ArrayList<>();
    private RoleAdapterWithType adapter;

    @Override
    protected RoleCreatePresenter initPresenter() {
        return new RoleCreatePresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets onPermissionEventReceive get the picker's results.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_role_create;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        createRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRole();
            }
        });
        // The text field acts only as a button that opens the permission picker, using the same
        // route bean as a tag tap.
        permissionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeanParam beanParam = new BeanParam("USER_MANAGE", new PermissionIntentBean(0,"role",true));
                RouterMap.USER_PERMISSION.navigationWithBean(beanParam);
            }
        });

        // Starts empty and is filled only when a permission event arrives.
        List<RoleTypeBean> datas = new ArrayList<>();
        adapter = new RoleAdapterWithType(datas);
        permissionList.setLayoutManager(new GridLayoutManager(getContext(),3));
        permissionList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BeanParam beanParam = new BeanParam("USER_MANAGE", new PermissionIntentBean(0,"role",true));
                RouterMap.USER_PERMISSION.navigationWithBean(beanParam);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEventReceive(PermissionEvents permissionEvents){

        // An event delivered after the activity is destroyed is ignored and leaves the views
        // untouched.
        if (isDestroyed()){
            return;
        }
        // After a selection the placeholder field is hidden and the tag grid takes its place;
        // tapping a tag reopens the picker.
        permissionEdit.setVisibility(View.GONE);
        permissionList.setVisibility(View.VISIBLE);

        LogUtils.d("onPermissionEventReceive",permissionEvents.appPermissions.toString());
        LogUtils.d("onPermissionEventReceive",permissionEvents.webPermissions.toString());
        List<RoleTypeBean> datas = getDatalist(permissionEvents.appPermissions,permissionEvents.webPermissions);
        if (adapter != null){
            adapter.replaceData(datas);
        }
    }
    /**
     * Builds the summary tags from the text before each permission's first colon, web entries
     * first as type 1, then app entries as type 0; "user:add" gives the tag user. Empty entries
     * and entries without a colon are skipped. A prefix is left out when tagList.contains already
     * finds an equal bean. Once eight tags exist, the next entry adds a "..." tag of the current
     * list's type and stops.
     */
    private List<RoleTypeBean> getDatalist(List<String>appPemission,List<String>webPemission){
        List<RoleTypeBean>  tagList = new ArrayList<>();
        // The stored lists are replaced here, so the latest event fully overrides any earlier
        // selection.
        webPermission.clear();
        webPermission.addAll(webPemission);
        appPermission.clear();
        appPermission.addAll(appPemission);
        if (webPemission != null && webPemission.size() != 0){

            for (int i = 0;i < webPemission.size();i ++){
                if (tagList.size() >= 8){
                    tagList.add(new RoleTypeBean("...",1));
                    break;
                }
                String s = webPemission.get(i);
                if (!TextUtils.isEmpty(s)){
                    if (s.contains(":")){
                        String[] split = s.split(":");
                        RoleTypeBean beans = new RoleTypeBean(split[0],1);
                        if (split.length > 0 && !tagList.contains(beans)){
                            tagList.add(beans);
                        }
                    }
                }
            }
            // Nine tags means the web list overflowed and already ends with its "...", so app
            // entries are not examined. For example, ten web entries with distinct prefixes give
            // eight tags plus "...". Three web prefixes and seven app prefixes give three web
            // tags, five app tags and an app-typed "...". With exactly eight web tags, the app
            // loop adds its "..." on its first entry.
            if (tagList.size() >= 9){
                return tagList;
            }
            if (appPemission != null && appPemission.size() != 0){

                for (int i = 0;i < appPemission.size();i ++){
                    if (tagList.size() >= 8){
                        tagList.add(new RoleTypeBean("...",0));
                        break;
                    }
                    String s = appPemission.get(i);
                    if (!TextUtils.isEmpty(s)){
                        if (s.contains(":")){
                            String[] split = s.split(":");
                            RoleTypeBean beans = new RoleTypeBean(split[0],0);
                            if (split.length > 0 && !tagList.contains(beans)){
                                tagList.add(beans);
                            }
                        }
                    }
                }

            }

        }else {
            // With no web permissions, only the app list is summarised, under the same eight-tag
            // limit.
            if (appPemission != null && appPemission.size() != 0){
                for (int i = 0;i < appPemission.size();i ++){
                    if (tagList.size() >= 8){
                        tagList.add(new RoleTypeBean("...",0));
                        break;
                    }
                    String s = appPemission.get(i);
                    if (!TextUtils.isEmpty(s)){
                        if (s.contains(":")){
                            String[] split = s.split(":");
                            RoleTypeBean beans = new RoleTypeBean(split[0],0);
                            if (split.length > 0 && !tagList.contains(beans)){
                                tagList.add(beans);
                            }
                        }
                    }
                }

            }
        }
        return tagList;
    }
    private void createRole() {
        // The name is checked before the permission selection, and either missing value returns
        // before the dialog opens.
        if (TextUtils.isEmpty(nameEdit.getText())){
            ToastMaker.showShort("请输入角色名称");
            return;
        }

        if (webPermission.isEmpty() && appPermission.isEmpty()){
            ToastMaker.showShort("请选权限");
            return;
        }

        // Nothing is sent to the presenter until the user confirms in this dialog.
        TipDialog.with(getContext())
                .message("确定要创角色？")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void ignoredData) {
                        // 点击了确定

                        String des = "";
                        // The description is optional, and a null text becomes an empty string.
                        if (textareaDes.getText() != null){
                            des = textareaDes.getText().toString();
                        }

                        // Sends the stored web and app lists, which reflect the most recent
                        // permission event.
                        presenter.createRole(nameEdit.getText().toString(),des,webPermission,appPermission);
                    }
                })
                .show();
    }

    @Override
    public void createRoleSuccess(String data) {
        ToastMaker.showShort("创建成功");
        // Posts RoleUpdateEvent before this screen finishes.
        new RoleUpdateEvent().post();
        finish();
    }

    @Override
    public void createRoleFailed(String msg) {
        // Shows the failure message and keeps the form open for another attempt.
        ToastMaker.showShort(msg);
    }
}

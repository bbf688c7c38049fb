/*
 * Shows one user's permissions in two tab pages, web at position 0 and app at position 1, and in
 * edit mode sends back what was picked. initView reads the user id, user type and edit flag from
 * the intent, then builds the pager and tabs. loadData asks the presenter for the permission tree,
 * and getPermissionListSuccess hands each page its part. Both fragment fields are set in
 * initViewPager and used by both later steps, so the pager must exist before the result arrives.
 * The right text of the action bar reads both pages, posts a PermissionEvents for
 * UserManageActivity and closes the screen.
 */
package com.beldanix.cloud.module.usermanage.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.module.usermanage.fragment.PermissionListFragment;
import com.beldanix.cloud.module.usermanage.model.PermissionEvents;
import com.beldanix.cloud.module.usermanage.model.PermissionIntentBean;
import com.beldanix.cloud.module.usermanage.model.PermissionResponse;
import com.beldanix.cloud.module.usermanage.presenter.UserManagePresenter;
import com.beldanix.cloud.module.usermanage.view.UserManageView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class PermissionSelectActivity extends BaseActivity<UserManagePresenter> implements UserManageView {

    /**
     * Taken from the intent and passed with userType to getPermissionList; it stays 0 if the
     * intent bean was missing.
     */
    private int userId;


    /**
     * Shown at pager position 1, after the web page; the tag lookup and createFragment both keep
     * this pairing.
     */
    private PermissionListFragment appPermissionFragment;
    private PermissionListFragment webPermissionFragment;

    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    /**
     * Index equals pager position, so index 0 labels the web page and index 1 the app page; its
     * length matches getItemCount.
     */
    private String[] titleList = {"web端","app端"};

    /**
     * Overwritten from the intent before loadData sends it to the presenter.
     */
    private String userType = "user";

    /**
     * Controls whether the confirm text is shown, and is passed to both fragments in setData.
     */
    private boolean isEdite = false;


    @Override
    protected UserManagePresenter initPresenter() {
        return new UserManagePresenter();
    }

    @Override
    protected void initView() {
        // Same extra key that UserManageActivity uses when it builds its BeanParam.
        PermissionIntentBean permissionIntentBean = (PermissionIntentBean)getIntent().getSerializableExtra("USER_MANAGE");
        // Returning here skips the pager and the click listener, so the fragment fields stay null.
        if(permissionIntentBean == null)
        {
            ToastMaker.showShort("数据异常");
            return;
        }

        userId = permissionIntentBean.id;
        userType = permissionIntentBean.userType;
        isEdite = permissionIntentBean.isEdit;
        // The pager and fragments are created before the edit flag changes the action bar.
        initViewPager();
        if(isEdite)
        {
            actionBarCommon.getRightTextView().setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the right text's space in the bar, unlike GONE.
            actionBarCommon.getRightTextView().setVisibility(View.INVISIBLE);
        }

        actionBarCommon.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                // Fresh lists are filled from each page; the null checks cover pages that were
                // never created.
                List<String> appPermissions = new ArrayList<>();
                List<String> webPermissions = new ArrayList<>();
                if(appPermissionFragment != null)
                    appPermissions.addAll(appPermissionFragment.getPermissions());
                if(webPermissionFragment != null)
                    webPermissions.addAll(webPermissionFragment.getPermissions());
                PermissionEvents permissionEvents = new PermissionEvents(appPermissions,webPermissions);
                // UserManageActivity receives this on the main thread and rebuilds its permission
                // grid from it.
                permissionEvents.post();
                finish();
            }
        });
    }

    private void initViewPager() {
        // After recreation the pager restores its pages under the tags "f" + position; reuse them.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f1");
        // Tag "f1" is the app page and "f0" the web page, matching createFragment; without a
        // restored page of the right type a new fragment is made.
        appPermissionFragment = page instanceof PermissionListFragment ? (PermissionListFragment) page : new PermissionListFragment();
        page = getSupportFragmentManager().findFragmentByTag("f0");
        webPermissionFragment = page instanceof PermissionListFragment ? (PermissionListFragment) page : new PermissionListFragment();

        // With only two pages, a limit of 1 keeps both pages alive, so both can receive data and
        // be read on confirm.
        viewPager.setOffscreenPageLimit(1);
        // Swiping is disabled, so pages change only through the tabs.
        viewPager.setUserInputEnabled(false);//禁止用户操作
        // Returns the stored instances instead of new ones, so the fields point at the pages
        // actually shown.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if(position == 0){
                    return webPermissionFragment;
                }else {
                    return appPermissionFragment;
                }
            }
            @Override
            public int getItemCount() {
                return 2;
            }
        });

        //设置viewpager2和TabLayout的绑定关系
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tableLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        // Each tab gets its custom view from getTabView, so the selection listener
                        // can rely on getCustomView.
                        tab.setCustomView(getTabView(position));
                    }
                });
        // Attach runs after setAdapter, because the mediator needs the pager's adapter to create
        // the tabs.
        tabLayoutMediator.attach();
        // Selection only swaps the title text between the selected and normal styles.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected"," "+tab.getPosition());
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                title.setTextAppearance(R.style.tab_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_item_textview);
                title.setTextAppearance(R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab view with no parent and sets its title from titleList by position. Position
     * 0 starts in the selected style, so the first tab looks selected before the listener handles
     * any change.
     */
    private View getTabView(int currentPosition) {
        String title = titleList[currentPosition];

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView item_textview = (TextView) view.findViewById(R.id.tab_item_textview);
        item_textview.setText(title);
        if (currentPosition == 0) {
            item_textview.setTextAppearance(R.style.tab_select_style);
        }
        return view;
    }

    @Override
    protected void loadData() {


        // The answer comes back through getPermissionListSuccess.
        presenter.getPermissionList(userId, userType);
    }

    /**
     * The role list and user update callbacks of the shared view interface have no use on this
     * screen.
     */
    @Override
    public void getRoleListSuccess(RoleResponse response) {

    }

    @Override
    public void getRoleListFailed(String msg) {

    }

    @Override
    public void getPermissionListSuccess(PermissionResponse response) {

        // Only the children of the first web entry and the first app entry are shown; web data
        // goes to the position-0 page and app data to the position-1 page.
        webPermissionFragment.setData(response.web.get(0).children,isEdite);
        appPermissionFragment.setData(response.app.get(0).children,isEdite);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_permission_selelct;
    }

    @Override
    public void updateUserSuccess() {

    }

    @Override
    public void deleteUserSuccess() {

    }
}

/*
 * Hosts three tabs as fragments. All three are added to one container at start, and after that the
 * activity switches between them by showing the chosen one and hiding the one recorded in
 * lastIndex. The starting tab comes from the "OPNE_INDEX" int extra, which onCreate reads before
 * initView builds the fragments and selects that menu item. Each onStart asks MainPresenter for
 * version info, and for permissions when logged in. The presenter answers through the
 * MainContract.View methods below, which toggle the progress dialog or show the update dialog.
 * Pressing back first returns to tab 0, then offers an exit confirmation.
 */
package com.beldanix.cloud.mvp.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.ActivityStack;
import com.beldanix.cloud.base.activity.BaseFragmentActivity;
import com.beldanix.cloud.model.response.VersionResponse;
import com.beldanix.cloud.mvp.fragment.tab.HomeTabAddFragment;
import com.beldanix.cloud.mvp.fragment.tab.HomeTabFilesV2Fragment;
import com.beldanix.cloud.mvp.fragment.tab.HomeTabStatictisFragment;
import com.beldanix.cloud.ui.dialog.CommonConfirmDialog;
import com.beldanix.cloud.ui.dialog.UpdateDialog;
import com.beldanix.cloud.util.DensityUtil;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.util.PermissionUtil;
import com.beldanix.cloud.util.SettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainBottomActivity extends BaseFragmentActivity implements MainContract.View {

    private MainContract.Presenter mPresenter;
    /**
     * Starts this screen, optionally with extras such as OPNE_INDEX to choose the first tab. A
     * context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is set.
     * After the start, ActivityStack is asked to finish every activity except MainBottomActivity.
     */
    public static void openHomeActivity(Context srcActivity, Bundle bundle) {
        Intent intent = new Intent(srcActivity, MainBottomActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(srcActivity instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        srcActivity.startActivity(intent);
        ActivityStack.getInstance().finishAllActivityExcept(MainBottomActivity.class);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("onNewIntent", "onNewIntent");
    }

    private CommonConfirmDialog exitDialog;
    private BottomNavigationView bottomNavigationView;
    private MenuItem menuItem1, menuItem2, menuItem3;
    private HomeTabFilesV2Fragment mHomeTabFragment;
    private HomeTabAddFragment homeTabAddFragment;
    private HomeTabStatictisFragment homeTabStatictisFragment;

    /**
     * The list order fixes the tab indices: 0 files, 1 add, 2 statistics. The navigation listener
     * and setBottomNavigationView both rely on this order matching the menu positions.
     */
    private List<Fragment> mFragments;

    private int DEFAULT_INDEX = 0;
    /**
     * Index into mFragments of the visible tab. It must stay between 0 and 2, because both
     * mFragments and the menu are indexed with it.
     */
    private int lastIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onNewIntent", "onCreate");
        setContentView(R.layout.activity_main_bottom_navigaiton);
        // The extra must be read before initView, because addMainFragment uses lastIndex to decide
        // which fragment stays unhidden.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("OPNE_INDEX")) {
                lastIndex = getIntent().getExtras().getInt("OPNE_INDEX");
            }
        }
        mPresenter = new MainPresenter(this);
        initView();
    }

    @Override
    protected void onStart() {
        // onStart runs each time the activity becomes visible, so the version check and the
        // permission request repeat on every return to the foreground.
        super.onStart();
        //获取版本更新通知
        mPresenter.getNewVerion();
        if (SettingManager.getInstance().isLogin()) {
            mPresenter.getAuthority();
        }
    }

    private void initView() {
        bottomNavigationView = findViewById(R.id.navigation);
        // A null tint list lets the selector drawables keep their own colours for the checked and
        // unchecked states.
        bottomNavigationView.setItemIconTintList(null);
        adjustNavigationIcoSize();
        menuItem1 = bottomNavigationView.getMenu().findItem(R.id.menu_files);
        menuItem2 = bottomNavigationView.getMenu().findItem(R.id.menu_add);
        menuItem3 = bottomNavigationView.getMenu().findItem(R.id.menu_statistics);
        menuItem1.setIcon(getResources().getDrawable(R.drawable.selector_tab_file));
        menuItem2.setIcon(getResources().getDrawable(R.drawable.selector_tab_add));
        menuItem3.setIcon(getResources().getDrawable(R.drawable.selector_tab_statistics));
        mHomeTabFragment = new HomeTabFilesV2Fragment();
        homeTabAddFragment = new HomeTabAddFragment();
        homeTabStatictisFragment = new HomeTabStatictisFragment();

        //设置大小
        setImageSize(bottomNavigationView,
                DensityUtil.dip2px(30),
                DensityUtil.dip2px(30));


        // Each case shows the chosen fragment, hides the one at the old lastIndex, and then
        // records the new index. For example, tapping files while on tab 2 shows mFragments[0],
        // hides mFragments[2] and sets lastIndex to 0. Reselecting the current tab passes the same
        // fragment twice, which showAndHideFragment ignores. Returning true marks the item as
        // selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.menu_files:
                    showAndHideFragment(mFragments.get(0),
                            mFragments.get(lastIndex));
                    lastIndex = 0;
                    break;
                case R.id.menu_add:
                    showAndHideFragment(mFragments.get(1),
                            mFragments.get(lastIndex));
                    lastIndex = 1;
                    break;
                case R.id.menu_statistics:
                    showAndHideFragment(mFragments.get(2),
                            mFragments.get(lastIndex));
                    lastIndex = 2;
                    break;
            }
            return true;
        });


        // Runs after the listener is registered, so if the selection made in initLoadFragment
        // reaches the listener, lastIndex already equals the target and no show or hide happens.
        addMainFragment();

    }

    /**
     * 设置图片大小
     *
     * @param bottomNavigationViewEx
     * @param width
     * @param height
     */
    public void setImageSize(BottomNavigationView bottomNavigationViewEx, int width, int height) {
        //这是BottomNavigationMenuView
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationViewEx.getChildAt(0);
        // Child 0 of the navigation view is cast to the menu view, and each item's R.id.icon
        // ImageView gets a fixed pixel width and height. An exception inside the loop is printed,
        // and the remaining items are skipped.
        try {
            //获取BottomNavigationMenuView的所有孩子 进行遍历
            for (int i = 0; i < menuView.getChildCount(); i++) {
                //这是每个menu的 iconView
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                ImageView iconView = itemView.findViewById(R.id.icon);
                iconView.getLayoutParams().width = width;
                iconView.getLayoutParams().height = height;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getCurrentIndex() {
        // Exposes lastIndex, the index of the tab currently shown.
        return lastIndex;
    }

    /**
     * Sets a 32dp icon size on every item view. Unlike setImageSize, there is no try/catch, so a
     * child that is not a BottomNavigationItemView would throw during onCreate.
     */
    private void adjustNavigationIcoSize() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setIconSize(DensityUtil.dip2px(32));
        }
    }

    /**
     * Must run after initView has created the three fragments, because the list is built from
     * those fields.
     */
    private void addMainFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(mHomeTabFragment);
        mFragments.add(homeTabAddFragment);
        mFragments.add(homeTabStatictisFragment);
        initLoadFragment(R.id.framepage, lastIndex, mFragments);
    }

    /**
     * Selects through the view rather than swapping fragments directly, so the navigation listener
     * performs the show and hide and updates lastIndex. The null check covers calls made before
     * initView. A position outside the menu throws.
     */
    public void setBottomNavigationView(int position) {
        if (bottomNavigationView == null) {
            return;
        }
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(position).getItemId());
    }

    /**
     * 加载主页面fragment
     */
    private void initLoadFragment(int containerId, int showFragment, List<Fragment> fragments) {
        // All fragments go into one transaction, each tagged with its class name, and all except
        // showFragment are hidden, so exactly one is visible. commitAllowingStateLoss lets the
        // commit go through even after state is saved, instead of throwing. The final selection
        // keeps the highlighted menu item in step with the visible fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            //添加上
            fragmentTransaction.add(containerId, fragments.get(i), fragments.get(i).getClass().getName());
            //隐藏fragment
            if (i != showFragment) {
                fragmentTransaction.hide(fragments.get(i));
            }
        }

        fragmentTransaction.commitAllowingStateLoss();
        setBottomNavigationView(showFragment);
    }

    private void showAndHideFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When both arguments are the same instance, nothing is committed, so the visible fragment
        // is never hidden.
        if (showFragment != hideFragment) {
            transaction.show(showFragment)
                    .hide(hideFragment)
                    .commitAllowingStateLoss();

        }
    }


    @Override
    public void onBackPressed() {
        // On any tab other than 0, with the bar visible, the first back press only switches to tab
        // 0.
        if (lastIndex != 0) {
            if (bottomNavigationView.getVisibility() == android.view.View.VISIBLE) {
                //显示主界面
                setBottomNavigationView(0);
                return;
            }
        }


        // A second back press while the dialog is open closes it instead of stacking another one.
        // Otherwise a new dialog is built on each press.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
                return;
            }
        }
        exitDialog = new CommonConfirmDialog(this,
                getString(R.string.string_exit_application),
                getString(R.string.string_exit_confirm));
        exitDialog.setClickListner(new CommonConfirmDialog.ClickListner() {
            @Override
            public void onConfirmClick() {
                //退出应用程序
                ActivityStack.getInstance().finishAllActivityExcept(MainBottomActivity.class);
                // The other activities are finished first, so finishing this one closes the app's
                // tracked screens.
                finish();
            }

            @Override
            public void onCancleClick() {

            }
        });
        exitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's view before super lets late HTTP callbacks find the view closed
        // and return early.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private UpdateDialog updateDialog;

    /**
     * =====================================================================================
     * MainContract.View
     * ======================================================================================
     */

    @Override
    public void showLoading() {
        // Called by the presenter while the version request is in flight.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showUpdateDialog(VersionResponse.DataDTO data) {
        // data.pad is used without a null check; the presenter only calls this after checking that
        // data and pad are non-null.
        updateDialog = new UpdateDialog(MainBottomActivity.this, data.pad.content, data.pad.focus, data.pad.version);
        updateDialog.setUpdateClickListner(new UpdateDialog.UpdateClickListner() {
            @Override
            public void onConfirmClick() {
                // The download starts only if a URL exists and the storage permission check
                // passes. The dialog is dismissed either way.
                if (data.pad.downloadUrl != null) {
                    PermissionUtil.checkStorermission(MainBottomActivity.this, () -> mPresenter.useApkDownLoadFunction(MainBottomActivity.this, data.pad.downloadUrl));
                }
                updateDialog.dismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        updateDialog.show();
    }

    /**
     * Errors reported through the view are ignored here.
     */
    @Override
    public void onError(String errorMsg) {

    }
}

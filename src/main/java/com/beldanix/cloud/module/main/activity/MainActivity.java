package com.beldanix.cloud.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.LoginEvent;
import com.beldanix.cloud.event.PigeonShedSelectEvent;
import com.beldanix.cloud.module.home.fragment.HomeFragment;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.mine.fragment.MineFragment;
import com.beldanix.cloud.module.pigeonhouse.event.ManagePigeonEvent;
import com.beldanix.cloud.module.stage.fragment.StageFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen after login: home, workbench and mine tabs, switched from the bottom bar.
 */
public class MainActivity extends BaseActivity<BasePresenter> {

    private ViewPager vp;
    private TextView[] tabs;

    /**
     * Starts the main screen as the root of a new task, so the login or welcome screens that
     * called it are cleared away.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The tabs load their own data; this screen has no presenter.
        return null;
    }

    @Override
    protected void initView() {
        vp = findViewById(R.id.vp_main);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_stage), findViewById(R.id.tab_mine)};
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HomeFragment.create();
                    case 1:
                        return StageFragment.create();
                    default:
                        return MineFragment.create();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> vp.setCurrentItem(position, false));
        }
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.screens_new_accent : R.color.screens_new_text_light));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * After a logout the login screen opens as the root of a new task, so no screen of the
     * logged-out user stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (!event.isLogin()) {
            startActivity(new Intent(this, AuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * The house settings were saved: the home tab reloads the current house as it does at start,
     * which also refreshes the workbench header and the stored houses the picker shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onManagePigeonEvent(ManagePigeonEvent event) {
        new PigeonShedSelectEvent().post();
    }
}

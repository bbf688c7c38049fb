package com.beldanix.cloud.module.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.login.fragment.LoginFragment;
import com.beldanix.cloud.module.login.fragment.VerifyLoginFragment;
import com.beldanix.cloud.module.login.presenter.AuthPresenter;
import com.beldanix.cloud.module.login.view.AuthView;
import com.beldanix.cloud.module.main.activity.MainActivity;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Login host. The ViewPager holds the SMS-code page (first) and the password page; the indicator
 * switches between them. The pages cast their host to this class and call goMain after a login.
 */
public class AuthActivity extends BaseActivity<AuthPresenter> implements AuthView {

    private static final int PAGE_VERIFY = 0;
    private static final int PAGE_PASSWORD = 1;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.rl_input)
    LinearLayout rl_input;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.indicator)
    ImageView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected AuthPresenter initPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected void initView() {
        // The legacy FragmentPagerAdapter behaviour keeps setUserVisibleHint calls, which the pages
        // use to decide which one answers a WeChat login result.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == PAGE_VERIFY ? VerifyLoginFragment.create() : LoginFragment.create();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }
        });
        updateTitle(vp.getCurrentItem());
    }

    private void updateTitle(int position) {
        abc.getTitleTextView().setText(position == PAGE_VERIFY ? "验证码登录" : "密码登录");
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.indicator)
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.indicator) {
            vp.setCurrentItem(vp.getCurrentItem() == PAGE_VERIFY ? PAGE_PASSWORD : PAGE_VERIFY);
        }
    }

    /**
     * Opens the main screen. MainActivity.start clears the task, so this screen goes with it.
     */
    public void goMain() {
        MainActivity.start(getContext());
    }
}

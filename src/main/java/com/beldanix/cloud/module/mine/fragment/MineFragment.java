/*
 * Shows the signed-in user's header, the cache size and the app version on one tab, and turns taps
 * on its rows into navigation or presenter requests. initView fills the version label and the
 * stored user at once. loadData then asks MinePresenter for fresh user info, the cache size and a
 * silent update check, and each result comes back through a MineView callback below. Two EventBus
 * handlers redraw or refetch the header when other screens change the user. The feedback,
 * help-center and about rows navigate only after getConfigSuccess returns, and the screen is
 * picked from the row id sent with the request.
 */
package com.beldanix.cloud.module.mine.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.UserInfoUpdateEvent;
import com.beldanix.cloud.module.main.model.UpdateBean;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.model.UpdateProfileEvent;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.presenter.MinePresenter;
import com.beldanix.cloud.module.mine.view.MineView;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Mine" tab: profile, account rows, cache size and clearing, version check, feedback, help
 * center and about (which need the app config) and log out.
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * app/config kinds asked for when the about, feedback and help-center rows are tapped.
     */
    private static final String CONFIG_KIND_ABOUT = "about";
    private static final String CONFIG_KIND_FEEDBACK = "feedback";
    private static final String CONFIG_KIND_FQA = "fqa";

    /**
     * MineFragment_ViewBinding sets these and its unbind resets them to null, which is why
     * showProfile and getCacheSizeSuccess check them before use when a presenter result arrives
     * late.
     */
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_version)
    TextView tv_version;

    public static MineFragment create() {
        return new MineFragment();
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        PackageInfo info = getPackageInfo();
        // The label is "V " plus versionName, so versionName "2.3.1" shows "V 2.3.1". It stays
        // empty when the package info or its name is missing.
        tv_version.setText(info == null || info.versionName == null ? "" : "V " + info.versionName);
        // Draws the stored user straight away so the header is not blank while the getUserInfo
        // request from loadData is pending.
        showProfile(UserUtils.getInstance().getLoginUser());
    }

    @Override
    protected void loadData() {
        presenter.getUserInfo();
        presenter.getCacheSize();
        // false marks the check as automatic, so updateSuccess and updateFailed show nothing
        // unless a newer version is found.
        presenter.update(false);
    }

    /**
     * Posted after the stored user is reloaded (personal info, about, this tab).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        showProfile(UserUtils.getInstance().getLoginUser());
    }

    /**
     * The phone change screen posts this after the server took the new number; the user is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateProfileEvent(UpdateProfileEvent event) {
        // Fetches from the server instead of the local store. The result lands in
        // getUserInfoSuccess, which redraws the header.
        presenter.getUserInfo();
    }

    private void showProfile(UserInfoBean user) {
        // Leaves the header unchanged when the views are unbound or when the user or its me block
        // is missing. Only tv_nickname is checked, because the bound views are set and cleared
        // together.
        if (tv_nickname == null || user == null || user.me == null) {
            return;
        }
        // An empty or null nickname falls back to the username: nickname "" with username "user01"
        // shows "user01".
        tv_nickname.setText(TextUtils.isEmpty(user.me.nickname) ? user.me.username : user.me.nickname);
        tv_mobile.setText(user.me.mobile);
        ImageLoader.userIcon(iv_avatar, user.me.avatar);
    }

    /**
     * Every id listed here must also get a listener in MineFragment_ViewBinding, because that
     * class is what wires the row clicks to onClick.
     */
    @OnClick({R.id.ll_profile, R.id.ll_change_password, R.id.ll_change_phone, R.id.ll_clear_cache,
            R.id.ll_check_update, R.id.ll_feedback, R.id.ll_helper_center, R.id.ll_about, R.id.tv_logout})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.ll_profile:
                RouterMap.PERSON_INFO.navigation();
                break;
            case R.id.ll_change_password:
                RouterMap.CHANGE_PASSWORD.navigation();
                break;
            case R.id.ll_change_phone:
                RouterMap.CHANGE_PHONE.navigation();
                break;
            case R.id.ll_clear_cache:
                presenter.clearCache();
                break;
            case R.id.ll_check_update:
                // true makes the update callbacks report every outcome, including the up-to-date
                // toast and the failure message.
                presenter.update(true);
                break;
            case R.id.ll_feedback:
                presenter.getAppConfig(CONFIG_KIND_FEEDBACK, R.id.ll_feedback);
                break;
            case R.id.ll_helper_center:
                presenter.getAppConfig(CONFIG_KIND_FQA, R.id.ll_helper_center);
                break;
            case R.id.ll_about:
                // These screens read their links from the config, so the config is loaded first.
                presenter.getAppConfig(CONFIG_KIND_ABOUT, R.id.ll_about);
                break;
            case R.id.tv_logout:
                logout();
                break;
            default:
                break;
        }
    }

    private void logout() {
        // UserUtils.logout runs only from the dialog's yes callback.
        TipDialog.with(getActivity()).message("确定要退出登录吗？").onYes(new SimpleCallback<Void>() {
            @Override
            public void onResult(Void result) {
                // MainActivity hears the LoginEvent and opens the login screen.
                UserUtils.getInstance().logout();
            }
        }).show();
    }

    /**
     * Returns null when the package manager cannot find this app's own package. Both callers treat
     * null as an unknown version.
     */
    private PackageInfo getPackageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void updateSuccess(int statusCode, UpdateBean updateBean, boolean isUpdateClick) {
        PackageInfo info = getPackageInfo();
        // Without package info the current code counts as 0, so any server versionCode above 0 is
        // treated as newer. Example: with 12 installed, a server value of 13 opens the dialog,
        // while 12 is treated as up to date.
        long current = info == null ? 0 : PackageInfoCompat.getLongVersionCode(info);
        // A null response is handled like "no newer version": nothing for the automatic check, a
        // toast for a tapped one.
        if (updateBean == null || updateBean.versionCode <= current) {
            if (isUpdateClick) {
                ToastMaker.showShort("已是最新版本");
            }
            return;
        }
        // The prompt is the fixed prefix, then the version name (empty if null), then the
        // description on its own line when present. For example, "1.4" with "Bug fixes" gives the
        // prefix, "1.4", a line break and "Bug fixes".
        String message = "发现新版本 " + (updateBean.versionName == null ? "" : updateBean.versionName)
                + (TextUtils.isEmpty(updateBean.description) ? "" : "\n" + updateBean.description);
        TipDialog.with(getActivity()).message(message).onYes(new SimpleCallback<Void>() {
            @Override
            public void onResult(Void result) {
                // The package is downloaded by the browser from the address the server gives.
                if (!TextUtils.isEmpty(updateBean.downloadUrl)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.downloadUrl)));
                }
            }
        }).show();
    }

    @Override
    public void updateFailed(int statusCode, String message, boolean isUpdateClick) {
        if (isUpdateClick) {
            ToastMaker.showShort(message);
        }
    }

    @Override
    public void getUserInfoSuccess(int statusCode, UserInfoBean userInfo) {
        showProfile(userInfo);
    }

    @Override
    public void getUserInfoFail(int statusCode, String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void getCacheSizeSuccess(String sizeTxt) {
        // The size text can arrive after unbind has set this field to null.
        if (tv_cache_size != null) {
            tv_cache_size.setText(sizeTxt);
        }
    }

    @Override
    public void getConfigFailed(String message) {
        ToastMaker.showShort(message);
    }

    @Override
    public void getConfigSuccess(AppConfigBean appConfigBean, String kind, int viewId) {
        if (appConfigBean == null) {
            return;
        }
        // Any row id other than feedback or help center, including the about row, falls through to
        // ABOUT_ME.
        RouterMap route = viewId == R.id.ll_feedback ? RouterMap.FEED_BACK
                : viewId == R.id.ll_helper_center ? RouterMap.HELPER_CENTER : RouterMap.ABOUT_ME;
        // The target screen must read the bean under the same "appConfigBean" key.
        route.navigationWithBean(new BeanParam("appConfigBean", appConfigBean));
    }
}

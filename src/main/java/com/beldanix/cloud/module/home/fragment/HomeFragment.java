/*
 * Runs the home tab: the current pigeon house's name and logo, a fixed four-item menu grid, a
 * banner, stock totals, and two child fragments for stock and order data that a radio group
 * switches between. loadData asks the presenter to refresh the pigeon house, and
 * getUserInfoSuccess then starts every other request. Each result comes back through a HomeView
 * callback that either fills this fragment's views or forwards the bean to a child fragment.
 * EventBus events for shed selection, joining a shed and the month/year choice re-run the refresh
 * or order loading. DataCenter's order map holds month and year order data between those events.
 */
package com.beldanix.cloud.module.home.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.NumberUtils;
import com.beldanix.basic.core.utils.SmartRefreshUtils;
import com.beldanix.basic.core.widget.StatusBarView;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.event.HomeActionBarEvent;
import com.beldanix.cloud.event.PigeonShedSelectEvent;
import com.beldanix.cloud.event.YearMonthEvent;
import com.beldanix.cloud.http.WanApi;
import com.beldanix.cloud.module.home.model.BannerBean;
import com.beldanix.cloud.module.home.model.HomeOrderBean;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.module.home.model.OrderOverViewBean;
import com.beldanix.cloud.module.home.model.StockOverViewBean;
import com.beldanix.cloud.module.home.presenter.HomePresenter;
import com.beldanix.cloud.module.home.view.HomeView;
import com.beldanix.cloud.module.main.adapter.HomeImageAdapter;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.pigeonhouse.event.JoinPigeonEvent;
import com.beldanix.cloud.module.stage.adapter.HomeMenuChildAdapter;
import com.beldanix.cloud.module.stage.model.HomeMenuBean;
import com.beldanix.cloud.module.stage.model.PermissionSelfResponse;
import com.beldanix.cloud.utils.DarkModeUtils;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.RvScrollTopUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.Router;
import com.beldanix.cloud.utils.router.RouterMap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.statusbarcompat.utils.LuminanceUtils;

public class HomeFragment extends BaseFragment<HomePresenter> implements RvScrollTopUtils.ScrollTop, HomeView {
    private SmartRefreshUtils mSmartRefreshUtils;

    //banner
    private List<BannerBean> mBannerDatas;
    /**
     * mBannerDatas is the list handed to bannerAdapter. getBannerSuccess refills this same list
     * and then notifies the adapter, so the list must not be replaced by a new instance.
     */
    private HomeImageAdapter bannerAdapter;

    public static HomeFragment create() {
        return new HomeFragment();
    }

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.status_bar)
    StatusBarView statusBarView;
    @BindView(R.id.menuRv)
    RecyclerView rv;
    @BindView(R.id.tv_pigeon_name)
    TextView pigeonName;
    @BindView(R.id.pigeon_shed_icon)
    RoundedImageView imageView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.fl_home_stock)
    FrameLayout fl_home_stock;
    @BindView(R.id.fl_home_order)
    FrameLayout fl_home_order;
    @BindView(R.id.rb_stock)
    RadioButton rb_stock;
    @BindView(R.id.rb_order)
    RadioButton rb_order;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_in_shed)
    TextView tv_in_shed;
    @BindView(R.id.tv_out_shed)
    TextView tv_out_shed;
    @BindView(R.id.tv_check_in)
    TextView tv_check_in;
    @BindView(R.id.tv_check_out)
    TextView tv_check_out;
    @BindView(R.id.tv_in_compare_yestaday)
    TextView tv_in_compare_yestaday;
    @BindView(R.id.tv_out_compare_yestaday)
    TextView tv_out_compare_yestaday;
    @BindView(R.id.iv_in)
    ImageView iv_in;
    @BindView(R.id.iv_out)
    ImageView iv_out;
    private HomeMenuChildAdapter menuAdapter;

    /**
     * Both fields are set in initView when the child fragments are committed. The presenter
     * callbacks check them for null before forwarding data.
     */
    private HomeStockFragment homeStockFragment;//库存
    private HomeOrderFragment homeOrderFragment;//销售

    private static final int PAGE_START = 0;
    /**
     * 0 selects month data and 1 selects year data, matching the AppConstants.MONTH and
     * AppConstants.YEAR keys checked in yearMonthEvent. getUserInfoSuccess sends the current value
     * when it requests order data.
     */
    int monthOrYear = PAGE_START;

    /**
     * A shed change refreshes data for the shed stored in UserUtils. When no shed is stored, no
     * refresh request is made, but the cached order data is still dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPigeonSelectEvent(PigeonShedSelectEvent event) {
        if (isDetached()) {
            return;
        }
        if (UserUtils.getInstance().getPigeonry()!=null){
            presenter.refreshPigeonHouse(UserUtils.getInstance().getPigeonry().uuid);
        }
        // Clearing the map means yearMonthEvent finds both the MONTH and YEAR entries missing and
        // requests fresh order data for the newly selected shed.
        DataCenter.getInstance().getOrderMap().clear();
        event.removeSticky();
    }

    //创建或加入鸽舍
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinPigeonHouseEvent(JoinPigeonEvent event) {
        LogUtils.d("joinPigeonHouseEvent_", event.uuid);
        if (isDetached()) {
            return;
        }
        // Unlike a shed selection, joining a shed refreshes by the event's uuid and leaves the
        // cached order map untouched.
        presenter.refreshPigeonHouse(event.uuid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yearMonthEvent(YearMonthEvent event) {
        if (isDetached()) {
            return;
        }
        // The selection is stored even when no request follows, so a later getUserInfoSuccess asks
        // for the same period. For example, selectPosition 1 with a YEAR entry already cached
        // sends no request.
        monthOrYear = event.selectPosition;
        if (monthOrYear == 0 && DataCenter.getInstance().getOrderMap().get(AppConstants.MONTH) == null) {
            presenter.getOrderData(monthOrYear);
        } else if (monthOrYear == 1 && DataCenter.getInstance().getOrderMap().get(AppConstants.YEAR) == null) {
            presenter.getOrderData(monthOrYear);
        }
    }

    /**
     * With no stored shed, the previous name and logo stay on screen.
     */
    private void refreshPigeonInfo() {
        if (UserUtils.getInstance().getPigeonry() != null) {
            UserInfoBean.PigeonriesBean pigeonry = UserUtils.getInstance().getPigeonry();
            pigeonName.setText(pigeonry.name);
            ImageLoader.image(imageView, pigeonry.logo);
        }
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected void initView() {
        (mSmartRefreshUtils = SmartRefreshUtils.with(srl)).pureScrollMode();
        // Over-scroll drag is switched off after pureScrollMode is set up, so pulling past the
        // edge only triggers the refresh listener.
        srl.setEnableOverScrollDrag(false);
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
                // The refresh indicator is closed after a fixed 2000 ms, whether or not the
                // requests started by loadData have returned.
                new Handler().postDelayed(() -> mSmartRefreshUtils.success(), 2000);
            }
        });

        //功能
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The menu always holds these four entries. In a 4-column grid they fill exactly one row.
        List<HomeMenuBean.ChildrenBean> mData = new ArrayList<>();
        mData.add(new HomeMenuBean.ChildrenBean(getContext().getString(R.string.string_home_menu_1_1), R.mipmap.stage_1_1));
        mData.add(new HomeMenuBean.ChildrenBean(getContext().getString(R.string.string_home_menu_1_2), R.mipmap.stage_1_2));
        mData.add(new HomeMenuBean.ChildrenBean(getContext().getString(R.string.string_home_menu_1_3), R.mipmap.stage_1_3));
        mData.add(new HomeMenuBean.ChildrenBean(getContext().getString(R.string.string_home_menu_1_4), R.mipmap.stage_1_4));
        menuAdapter = new HomeMenuChildAdapter(mData);
        menuAdapter.setEnableLoadMore(false);
        rv.setAdapter(menuAdapter);

        //鸽舍信息
        refreshPigeonInfo();

        //banner
        mBannerDatas = new ArrayList<>();
        bannerAdapter = new HomeImageAdapter(mBannerDatas, getContext());
        RectangleIndicator indicator = new RectangleIndicator(getContext());
        banner.isAutoLoop(true).setBannerRound(30)
                .setAdapter(bannerAdapter, true)
                .setIndicator(indicator)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
        // Each banner item is routed to its own href.
        banner.setOnBannerListener((data, position) -> Router.routeTo(((BannerBean) data).getHref()));

        // The listener is attached before rb_stock.setChecked(true) so that the initial check runs
        // it and shows the stock frame while hiding the order frame. Any other id changes nothing.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_stock://库存
                    radioGroup.setBackgroundResource(R.mipmap.icon_home_rb1);
                    fl_home_stock.setVisibility(View.VISIBLE);
                    fl_home_order.setVisibility(View.GONE);
                    break;
                case R.id.rb_order://营销
                    radioGroup.setBackgroundResource(R.mipmap.icon_home_rb2);
                    fl_home_order.setVisibility(View.VISIBLE);
                    fl_home_stock.setVisibility(View.GONE);
                    break;
            }
        });
        rb_stock.setChecked(true);
        // The child fragments are created here and kept in fields so that later presenter
        // callbacks can pass their data on. commitAllowingStateLoss lets these commits go through
        // even if the fragment's state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_home_stock, homeStockFragment = new HomeStockFragment()).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_home_order, homeOrderFragment = new HomeOrderFragment()).commitAllowingStateLoss();

        // "--" stays visible until getStockOverviewSuccess receives a non-null bean.
        tv_total.setText("--");
        tv_in_shed.setText("--");
        tv_out_shed.setText("--");
        tv_check_in.setText("--");
        tv_check_out.setText("--");
        tv_in_compare_yestaday.setText("--");
        tv_out_compare_yestaday.setText("--");
    }

    /**
     * These four ids are the ones onClick2 switches on: the shed icon, the shed name and the
     * switch button all open shed selection, and the search layout opens search.
     */
    @OnClick({R.id.pigeon_shed_icon, R.id.tv_pigeon_name, R.id.searchLayout, R.id.img_switch})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View v) {
        switch (v.getId()) {
            case R.id.pigeon_shed_icon:
            case R.id.tv_pigeon_name:
            case R.id.img_switch:
                goSelectShed();
                break;
            case R.id.searchLayout://搜索
                RouterMap.PIGEON_SEARCH.navigation();
                break;
        }
    }

    private void goSelectShed() {
        RouterMap.PIGEON_HOUSE_SELECT.navigation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // With no stored shed, an empty string is passed as the uuid rather than null.
        presenter.refreshPigeonHouse(UserUtils.getInstance().getPigeonry() == null ? "" : UserUtils.getInstance().getPigeonry().uuid);
    }

    private void updateActionBarByConfig(HomeActionBarEvent config) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // Only the change to invisible refreshes the status bar icon mode, and only once the view
        // is bound.
        if (!visible && statusBarView != null) {
            statusBarView.refreshIconMode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void scrollTop() {
        // The menu grid is scrolled only while the fragment is attached, because rv is a bound
        // view.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    private boolean isColorLight(int color) {
        double darkness = LuminanceUtils.calcLuminance(color);

        Context context = getContext();
        if (context != null && DarkModeUtils.isDarkMode(context)) {
            return darkness > 0.1F;
        } else {
            return LuminanceUtils.isLight(darkness);
        }
    }

    @Override
    public void getBannerSuccess(int code, List<BannerBean> bean) {
        // A code other than WanApi.ApiCode.SUCCESS, a null list or an empty list hides the banner,
        // and the old items stay in the list.
        if (code == WanApi.ApiCode.SUCCESS && bean != null && bean.size() > 0) {
            mBannerDatas.clear();
            mBannerDatas.addAll(bean);
            // The banner is shown again only after its items are replaced.
            bannerAdapter.notifyDataSetChanged();
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void getStockOverviewSuccess(int code, StockOverViewBean bean) {
        // The response code is not checked: any non-null bean is displayed, and a null bean leaves
        // the "--" placeholders or the previous values in place.
        if (bean != null) {
            setData(bean);
        }
    }

    public void setData(StockOverViewBean bean) {
        tv_total.setText(setNumberText(bean.getTotal()));
        tv_in_shed.setText(setNumberText(bean.getTotal_in()));
        tv_out_shed.setText(setNumberText(bean.getTotal_out()));
        tv_check_in.setText(setNumberText(bean.getDay_in()));
        tv_check_out.setText(setNumberText(bean.getDay_out()));
        // Non-negative differences get a "+" prefix, and negative ones keep the minus sign from
        // setNumberText. For example, 0 becomes "较昨日+0" and -3 becomes "较昨日-3". A zero difference
        // uses the theme color and the up icon, as a positive one does.
        tv_in_compare_yestaday.setText("较昨日" + (bean.getDifference_day_in() >= 0 ? ("+" + setNumberText(bean.getDifference_day_in())) : setNumberText(bean.getDifference_day_in())));
        tv_out_compare_yestaday.setText("较昨日" + (bean.getDifference_day_out() >= 0 ? ("+" + setNumberText(bean.getDifference_day_out())) : setNumberText(bean.getDifference_day_out())));
        tv_in_compare_yestaday.setTextColor(bean.getDifference_day_in() >= 0 ? getResources().getColor(R.color.theme) : getResources().getColor(R.color.color_red_theme));
        tv_out_compare_yestaday.setTextColor(bean.getDifference_day_out() >= 0 ? getResources().getColor(R.color.theme) : getResources().getColor(R.color.color_red_theme));
        iv_in.setImageResource((bean.getDifference_day_in() >= 0 ? R.mipmap.ic_up : R.mipmap.ic_down));
        iv_out.setImageResource((bean.getDifference_day_out() < 0 ? R.mipmap.ic_down : R.mipmap.ic_up));
    }

    /**
     * The check uses the length of the decimal string, sign included, so 10000 and also -1234 go
     * down the 万 path. For example, 12345 gives 12345 / 10000.0 = 1.2345, is formatted as "1.2345"
     * and is then passed to NumberUtils.round with 1 before "万" is appended. Locale.US keeps the
     * decimal mark a dot, so Double.parseDouble can read the formatted text whatever the device
     * locale is. 9999 is returned unchanged.
     */
    public String setNumberText(int body) {
        if (String.valueOf(body).length() >= 5) {
            return NumberUtils.round(Double.parseDouble(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US)).format(body / 10000.0)), 1) + "万";
        } else {
            return String.valueOf(body);
        }
    }

    @Override
    public void getStockPieSuccess(int code, HomeStockBean bean) {
        if (homeStockFragment != null && bean != null) {
            homeStockFragment.setPieData(bean);
        }
    }

    @Override
    public void getOrderOverviewSuccess(int code, OrderOverViewBean bean) {
        if (homeOrderFragment != null && bean != null) {
            homeOrderFragment.setOverViewData(bean);
        }
    }

    @Override
    public void getOrderDataSuccess(int code, HomeOrderBean bean) {
        if (homeOrderFragment != null && bean != null) {
            homeOrderFragment.setOrderData(bean);
        }
    }

    @Override
    public void getSelfPermissionsSuccess(int code, PermissionSelfResponse bean) {
        // A null bean leaves the radio group as it was. Otherwise the stock/order switch is shown
        // only when the permission list contains "营销订单:browse".
        if (bean != null) {
            if (bean.getPermissions() != null && bean.getPermissions().contains("营销订单:browse")){
                radioGroup.setVisibility(View.VISIBLE);
            }else{
                radioGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every other screen request starts here, so the banner, stock, permission and order views
     * fill only after user info has arrived. The order request uses the period last stored in
     * monthOrYear.
     */
    @Override
    public void getUserInfoSuccess(int code, UserInfoBean bean) {
        refreshPigeonInfo();
        presenter.getSelfPermissions();
        presenter.getBanners();
        presenter.getStockOverview();
        presenter.getStockPie();
        presenter.getOrderOverview();
        presenter.getOrderData(monthOrYear);
    }
}

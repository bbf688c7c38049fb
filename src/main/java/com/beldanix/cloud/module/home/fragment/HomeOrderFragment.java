/*
 * Shows the home screen's order summary: year and month totals with month-over-month differences,
 * a pie chart with six status rows, and a ranked province list. ButterKnife injects the views into
 * the fields. initView puts placeholders in the totals, sets up the adapter and wires the
 * month/year radio group. The public setters setOverViewData and setOrderData fill the views from
 * beans passed in. The radio listener instead reads a cached bean from DataCenter's order map,
 * keyed by month or year, and posts a YearMonthEvent; all of these need initView to have run so
 * the bound views and adapter exist.
 */
package com.beldanix.cloud.module.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.DataCenter;
import com.beldanix.cloud.event.YearMonthEvent;
import com.beldanix.cloud.module.home.adapter.AreaRankAdapter;
import com.beldanix.cloud.module.home.model.ChartBean;
import com.beldanix.cloud.module.home.model.HomeOrderBean;
import com.beldanix.cloud.module.home.model.OrderOverViewBean;
import com.beldanix.cloud.widget.chart.CustomPieChart;

import java.text.DecimalFormat;

/**
 * <p>
 * describe:订单 Fragment
 */
public class HomeOrderFragment extends BaseFragment {

    /**
     * Province ranking adapter. It is created in initView, so setOrderData must not run before
     * initView or its setNewData call hits a null adapter.
     */
    private AreaRankAdapter mAdapter;
    /**
     * Year totals for price, customer and flock. They show "--" until setOverViewData fills them.
     */
    @BindView(R.id.tv_year_price)
    TextView tv_year_price;
    @BindView(R.id.tv_year_customer)
    TextView tv_year_customer;
    @BindView(R.id.tv_year_flock)
    TextView tv_year_flock;
    /**
     * Month totals for price and flock, filled by setOverViewData.
     */
    @BindView(R.id.tv_month_price)
    TextView tv_month_price;
    @BindView(R.id.tv_month_flock)
    TextView tv_month_flock;
    /**
     * Month-over-month differences. The sign of each value decides its prefix, its colour and the
     * arrow shown in iv_month or iv_num.
     */
    @BindView(R.id.tv_difference_month_price)
    TextView tv_difference_month_price;
    @BindView(R.id.tv_difference_month_flock)
    TextView tv_difference_month_flock;
    /**
     * Six status rows. Each pairs a name-and-value label with a percent label, and setOrderData
     * routes each status name to one fixed row.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_1_percent)
    TextView tv_1_percent;
    @BindView(R.id.tv_2_percent)
    TextView tv_2_percent;
    @BindView(R.id.tv_3_percent)
    TextView tv_3_percent;
    @BindView(R.id.tv_4_percent)
    TextView tv_4_percent;
    @BindView(R.id.tv_5_percent)
    TextView tv_5_percent;
    @BindView(R.id.tv_6_percent)
    TextView tv_6_percent;
    @BindView(R.id.iv_month)
    ImageView iv_month;
    @BindView(R.id.iv_num)
    ImageView iv_num;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.rb_month)
    RadioButton rb_month;
    @BindView(R.id.rb_year)
    RadioButton rb_year;
    /**
     * Header label above the ranking. Its text follows the radio selection, and its visibility
     * follows whether the province list is empty.
     */
    @BindView(R.id.tv_month_year_text)
    TextView tv_month_year_text;
    @BindView(R.id.piechart_order)
    CustomPieChart piechart_order;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_order;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // Returns null, so there is no presenter; these views change only through the public
        // setters and the radio listener.
        return null;
    }

    @Override
    protected void initView() {
        // Placeholders shown until setOverViewData replaces them.
        tv_year_price.setText("--");
        tv_year_customer.setText("--");
        tv_year_flock.setText("--");
        tv_month_price.setText("--");
        tv_month_flock.setText("--");
        tv_difference_month_price.setText("--");
        tv_difference_month_flock.setText("--");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AreaRankAdapter();
        rv.setAdapter(mAdapter);

        // Fires only when the checked button changes. If the map has no bean for the chosen
        // period, the views keep the previous period's data, but the event is still posted.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_month:
                    tv_month_year_text.setText("本月销售地区排名");
                    // The cast assumes the order map stores a HomeOrderBean under
                    // AppConstants.MONTH; any other type there throws ClassCastException.
                    HomeOrderBean monthOrderBean = (HomeOrderBean) DataCenter.getInstance().getOrderMap().get(AppConstants.MONTH);
                    if (monthOrderBean != null) {
                        setOrderData(monthOrderBean);
                    }
                    // Posts 0 for the month selection; the year branch posts 1.
                    new YearMonthEvent(0).post();
                    break;
                case R.id.rb_year:
                    tv_month_year_text.setText("本年销售地区排名");
                    HomeOrderBean yearOrderBean = (HomeOrderBean) DataCenter.getInstance().getOrderMap().get(AppConstants.YEAR);
                    if (yearOrderBean != null) {
                        setOrderData(yearOrderBean);
                    }
                    new YearMonthEvent(1).post();
                    break;
            }
        });
    }

    /**
     * Empty, so the fragment fetches nothing itself; its data comes only from callers of the
     * setters and the cached map.
     */
    @Override
    protected void loadData() {
    }

    private void initClick() {
    }

    /**
     * overViewBean must be non-null. Each value is turned into text by string concatenation.
     */
    public void setOverViewData(OrderOverViewBean overViewBean) {
        tv_year_price.setText(overViewBean.getYear_price() + "");
        tv_year_customer.setText(overViewBean.getYear_customer() + "");
        tv_year_flock.setText(overViewBean.getYear_flock() + "");

        tv_month_price.setText(overViewBean.getMonth_price() + "");
        tv_month_flock.setText(overViewBean.getMonth_flock() + "");

        // Non-negative differences get a "+" prefix, and negatives already carry "-". For example,
        // 12 shows "+12", 0 shows "+0" and -3 shows "-3".
        tv_difference_month_price.setText(overViewBean.getDifference_month_price() >= 0 ? "+" + overViewBean.getDifference_month_price() + "" : overViewBean.getDifference_month_price() + "");
        tv_difference_month_flock.setText(overViewBean.getDifference_month_flock() >= 0 ? "+" + overViewBean.getDifference_month_flock() + "" : overViewBean.getDifference_month_flock() + "");

        // The same zero threshold picks colour and arrow: zero counts as growth and gets the theme
        // colour and ic_up, while anything below zero gets color_red_theme and ic_down.
        tv_difference_month_price.setTextColor(overViewBean.getDifference_month_price() >= 0 ? getResources().getColor(R.color.theme) : getResources().getColor(R.color.color_red_theme));
        tv_difference_month_flock.setTextColor(overViewBean.getDifference_month_flock() >= 0 ? getResources().getColor(R.color.theme) : getResources().getColor(R.color.color_red_theme));
        iv_month.setImageResource(overViewBean.getDifference_month_price() >= 0 ? R.mipmap.ic_up : R.mipmap.ic_down);
        iv_num.setImageResource(overViewBean.getDifference_month_flock() >= 0 ? R.mipmap.ic_up : R.mipmap.ic_down);
    }

    /**
     * 订单数据展示
     *
     * @param orderListBean
     */
    public void setOrderData(HomeOrderBean orderListBean) {
        //1.饼状图展示
        if (orderListBean.getState() != null) {
            // The chart is redrawn only when a status list is present; with null, the previous
            // chart stays.
            piechart_order.setPieChartData(orderListBean.getState(), true, false, false, false);
        }
        DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");
        if (orderListBean.getState() != null && orderListBean.getState().size() > 0) {
            // Each entry goes to a row by exact name. Unknown names are ignored, a name absent
            // from the list leaves its row's old text, and a repeated name lets the last entry
            // win.
            for (ChartBean chartBean : orderListBean.getState()) {
                if (TextUtils.equals("正常", chartBean.getName())) {
                    // Shows "name: value"; the percent text is shown exactly as the bean supplies
                    // it.
                    tv_1.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_1_percent.setText(chartBean.getPercent());
                } else if (TextUtils.equals("未付清", chartBean.getName())) {
                    tv_2.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_2_percent.setText(chartBean.getPercent());
                } else if (TextUtils.equals("换货", chartBean.getName())) {
                    tv_3.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_3_percent.setText(chartBean.getPercent());
                } else if (TextUtils.equals("待换货", chartBean.getName())) {
                    tv_4.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_4_percent.setText(chartBean.getPercent());
                } else if (TextUtils.equals("退货", chartBean.getName())) {
                    tv_5.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_5_percent.setText(chartBean.getPercent());
                } else if (TextUtils.equals("仅退款", chartBean.getName())) {
                    tv_6.setText(chartBean.getName() + ": " + chartBean.getValue());
                    tv_6_percent.setText(chartBean.getPercent());
                }
            }
        }

        //2.省份排行
        if (orderListBean.getProvince_order() != null) {
            // With a null province list, neither the adapter nor the header changes. An empty list
            // clears the adapter and hides the header.
            mAdapter.setNewData(orderListBean.getProvince_order());
            if (orderListBean.getProvince_order().size() > 0) {
                tv_month_year_text.setVisibility(View.VISIBLE);
            } else {
                tv_month_year_text.setVisibility(View.GONE);
            }
        }
    }
}

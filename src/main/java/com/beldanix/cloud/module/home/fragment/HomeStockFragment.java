/*
 * Shows four pie charts, each with up to four legend rows and a "more" link that opens a detail
 * screen. Data arrives only through setPieData, called from outside, because loadData does
 * nothing. setPieData keeps the whole bean, feeds each chart its section, then fills, shows or
 * hides that chart's rows from the list the chart reports back. The "more" links are wired once in
 * initView and send the stored bean on with the tapped section's title, so they do nothing until
 * setPieData has run at least once.
 */
package com.beldanix.cloud.module.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.model.ChartBean;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;
import com.beldanix.cloud.widget.chart.CustomPieChart;

import java.util.List;

/**
 * Has no presenter of its own: the host pushes a bean in through setPieData, and the fragment only
 * renders it and routes taps on the "more" links.
 */
public class HomeStockFragment extends BaseFragment {

    /**
     * One chart per section of the bean: out takes getOreason, in takes getIreason, age takes
     * getAge and kind takes getKind.
     */
    @BindView(R.id.piechart_out)
    CustomPieChart piechart_out;
    @BindView(R.id.piechart_in)
    CustomPieChart piechart_in;
    @BindView(R.id.piechart_age)
    CustomPieChart piechart_age;
    @BindView(R.id.piechart_kind)
    CustomPieChart piechart_kind;
    /**
     * Four legend rows per chart. Row n is shown only when that chart's list has at least n
     * entries; otherwise it is set to GONE so the rows below it close up.
     */
    @BindView(R.id.ll_out_point1)
    LinearLayout ll_out_point1;
    @BindView(R.id.ll_out_point2)
    LinearLayout ll_out_point2;
    @BindView(R.id.ll_out_point3)
    LinearLayout ll_out_point3;
    @BindView(R.id.ll_out_point4)
    LinearLayout ll_out_point4;
    @BindView(R.id.ll_in_point1)
    LinearLayout ll_in_point1;
    @BindView(R.id.ll_in_point2)
    LinearLayout ll_in_point2;
    @BindView(R.id.ll_in_point3)
    LinearLayout ll_in_point3;
    @BindView(R.id.ll_in_point4)
    LinearLayout ll_in_point4;
    @BindView(R.id.ll_age_point1)
    LinearLayout ll_age_point1;
    @BindView(R.id.ll_age_point2)
    LinearLayout ll_age_point2;
    @BindView(R.id.ll_age_point3)
    LinearLayout ll_age_point3;
    @BindView(R.id.ll_age_point4)
    LinearLayout ll_age_point4;
    @BindView(R.id.ll_kind_point1)
    LinearLayout ll_kind_point1;
    @BindView(R.id.ll_kind_point2)
    LinearLayout ll_kind_point2;
    @BindView(R.id.ll_kind_point3)
    LinearLayout ll_kind_point3;
    @BindView(R.id.ll_kind_point4)
    LinearLayout ll_kind_point4;
    /**
     * Label inside each legend row. A row hidden by setPieData keeps whatever text it had before,
     * which is never visible while the row is gone.
     */
    @BindView(R.id.tv_out1)
    TextView tv_out1;
    @BindView(R.id.tv_out2)
    TextView tv_out2;
    @BindView(R.id.tv_out3)
    TextView tv_out3;
    @BindView(R.id.tv_out4)
    TextView tv_out4;
    @BindView(R.id.tv_in1)
    TextView tv_in1;
    @BindView(R.id.tv_in2)
    TextView tv_in2;
    @BindView(R.id.tv_in3)
    TextView tv_in3;
    @BindView(R.id.tv_in4)
    TextView tv_in4;
    @BindView(R.id.tv_age1)
    TextView tv_age1;
    @BindView(R.id.tv_age2)
    TextView tv_age2;
    @BindView(R.id.tv_age3)
    TextView tv_age3;
    @BindView(R.id.tv_age4)
    TextView tv_age4;
    @BindView(R.id.tv_kind1)
    TextView tv_kind1;
    @BindView(R.id.tv_kind2)
    TextView tv_kind2;
    @BindView(R.id.tv_kind3)
    TextView tv_kind3;
    @BindView(R.id.tv_kind4)
    TextView tv_kind4;
    /**
     * Section titles. Their trimmed text becomes the title handed to the detail screen when the
     * matching "more" link is tapped.
     */
    @BindView(R.id.tv_text_out)
    TextView tv_text_out;
    @BindView(R.id.tv_text_in)
    TextView tv_text_in;
    @BindView(R.id.tv_text_age)
    TextView tv_text_age;
    @BindView(R.id.tv_text_kind)
    TextView tv_text_kind;
    /**
     * "more" links, shown only when a chart has more than four entries, since entries past the
     * fourth have no legend row here.
     */
    @BindView(R.id.ll_more_out)
    LinearLayout ll_more_out;
    @BindView(R.id.ll_more_in)
    LinearLayout ll_more_in;
    @BindView(R.id.ll_more_age)
    LinearLayout ll_more_age;
    @BindView(R.id.ll_more_kind)
    LinearLayout ll_more_kind;
    /**
     * Set by setPieData and read by toDetail; while it is still null, taps on the "more" links are
     * ignored. The same object is reused on every tap, so toDetail overwrites its title each time.
     */
    HomeStockBean homeStockBean = null;

    /**
     * Left empty: the fragment fetches nothing itself and waits for setPieData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_stock;
    }

    /**
     * Only wires clicks; charts and rows keep what the layout gives them until setPieData runs.
     */
    @Override
    protected void initView() {
        initClick();
    }

    private void initClick() {
        // Each link reads its section title when tapped, not when wired, so any later change to
        // the title text is picked up.
        ll_more_out.setOnClickListener(view -> {
            toDetail(tv_text_out.getText().toString().trim());
        });
        ll_more_in.setOnClickListener(view -> {
            toDetail(tv_text_in.getText().toString().trim());
        });
        ll_more_age.setOnClickListener(view -> {
            toDetail(tv_text_age.getText().toString().trim());
        });
        ll_more_kind.setOnClickListener(view -> {
            toDetail(tv_text_kind.getText().toString().trim());
        });
    }

    /**
     * Tags the stored bean with the tapped section's title and opens the detail route with it
     * under the key "HOME_STOCK_MORE", which the receiving side has to match to find the bean.
     */
    private void toDetail(String title) {
        // Before the first setPieData call there is nothing to send, so the tap is dropped without
        // feedback.
        if (homeStockBean != null) {
            // Changes the stored bean in place, so the detail screen gets all four sections plus
            // this title, and the title stays on the bean after returning.
            homeStockBean.setTitle(title);
            RouterMap.HOME_STOCK_DETAIL.navigationWithBean(
                    new BeanParam("HOME_STOCK_MORE", homeStockBean));
        }
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    /**
     * Precondition: stockBean is not null and the bound views are set, since both are dereferenced
     * at once. The four sections are handled one after another, each on its own: a null section
     * leaves its chart and rows as they were, while an empty list hides all four rows and the
     * "more" link. Example: 6 entries fill rows 1 to 4 with entries 0 to 3 and show "more"; 2
     * entries fill rows 1 and 2 and hide rows 3, 4 and "more".
     */
    public void setPieData(HomeStockBean stockBean) {
        // Stored before any section is drawn, so the "more" links work even for sections that turn
        // out null.
        homeStockBean = stockBean;
        // Rows are filled from the chart's own list after its data is set, not from the bean
        // directly, so the labels follow whatever entries and order the chart returns.
        if (stockBean.getOreason() != null) {
            piechart_out.setPieChartData(stockBean.getOreason(), false,
                    false, true, false);
            List<ChartBean> chartBeanList = piechart_out.getDataList();
            // more than four entries: show the first four and the "more" link
            if (chartBeanList.size() > 4) {
                // A row label is the entry's name, one space, then its value; name A with value 12
                // gives "A 12".
                tv_out1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_out2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_out3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_out4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_out_point1, ll_out_point2, ll_out_point3, ll_out_point4, ll_more_out);
            } else if (chartBeanList.size() == 4) {
                tv_out1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_out2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_out3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_out4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_out_point1, ll_out_point2, ll_out_point3, ll_out_point4);
                hideViews(ll_more_out);
            } else if (chartBeanList.size() == 3) {
                tv_out1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_out2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_out3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                showViews(ll_out_point1, ll_out_point2, ll_out_point3);
                hideViews(ll_out_point4, ll_more_out);
            } else if (chartBeanList.size() == 2) {
                tv_out1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_out2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                showViews(ll_out_point1, ll_out_point2);
                hideViews(ll_out_point3, ll_out_point4, ll_more_out);
            } else if (chartBeanList.size() == 1) {
                tv_out1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                showViews(ll_out_point1);
                hideViews(ll_out_point2, ll_out_point3, ll_out_point4, ll_more_out);
            } else {
                // No entries: every row and the "more" link are hidden, while the chart itself has
                // still been given the empty data.
                hideViews(ll_out_point1, ll_out_point2, ll_out_point3, ll_out_point4, ll_more_out);
            }
        }

        // Same branching as the out section, applied to getIreason with the in chart, its rows,
        // labels and link.
        if (stockBean.getIreason() != null) {
            piechart_in.setPieChartData(stockBean.getIreason(), false,
                    false, true, false);
            List<ChartBean> chartBeanList = piechart_in.getDataList();
            if (chartBeanList.size() > 4) {
                tv_in1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_in2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_in3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_in4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_in_point1, ll_in_point2, ll_in_point3, ll_in_point4, ll_more_in);
            } else if (chartBeanList.size() == 4) {
                tv_in1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_in2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_in3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_in4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_in_point1, ll_in_point2, ll_in_point3, ll_in_point4);
                hideViews(ll_more_in);
            } else if (chartBeanList.size() == 3) {
                tv_in1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_in2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_in3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                showViews(ll_in_point1, ll_in_point2, ll_in_point3);
                hideViews(ll_in_point4, ll_more_in);
            } else if (chartBeanList.size() == 2) {
                tv_in1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_in2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                showViews(ll_in_point1, ll_in_point2);
                hideViews(ll_in_point3, ll_in_point4, ll_more_in);
            } else if (chartBeanList.size() == 1) {
                tv_in1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                showViews(ll_in_point1);
                hideViews(ll_in_point2, ll_in_point3, ll_in_point4, ll_more_in);
            } else {
                hideViews(ll_in_point1, ll_in_point2, ll_in_point3, ll_in_point4, ll_more_in);
            }
        }

        // Same branching again for getAge with the age chart, rows, labels and link.
        if (stockBean.getAge() != null) {
            piechart_age.setPieChartData(stockBean.getAge(), false,
                    false, true, false);
            List<ChartBean> chartBeanList = piechart_age.getDataList();
            if (chartBeanList.size() > 4) {
                tv_age1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_age2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_age3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_age4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_age_point1, ll_age_point2, ll_age_point3, ll_age_point4, ll_more_age);
            } else if (chartBeanList.size() == 4) {
                tv_age1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_age2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_age3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_age4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_age_point1, ll_age_point2, ll_age_point3, ll_age_point4);
                hideViews(ll_more_age);
            } else if (chartBeanList.size() == 3) {
                tv_age1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_age2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_age3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                showViews(ll_age_point1, ll_age_point2, ll_age_point3);
                hideViews(ll_age_point4, ll_more_age);
            } else if (chartBeanList.size() == 2) {
                tv_age1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_age2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                showViews(ll_age_point1, ll_age_point2);
                hideViews(ll_age_point3, ll_age_point4, ll_more_age);
            } else if (chartBeanList.size() == 1) {
                tv_age1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                showViews(ll_age_point1);
                hideViews(ll_age_point2, ll_age_point3, ll_age_point4, ll_more_age);
            } else {
                hideViews(ll_age_point1, ll_age_point2, ll_age_point3, ll_age_point4, ll_more_age);
            }
        }

        // Same branching for getKind. Another section would need its own chart, four rows, four
        // labels, a title, a link, another copy of this block and a new click in initClick.
        if (stockBean.getKind() != null) {
            piechart_kind.setPieChartData(stockBean.getKind(), false,
                    false, true, false);
            List<ChartBean> chartBeanList = piechart_kind.getDataList();
            if (chartBeanList.size() > 4) {
                tv_kind1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_kind2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_kind3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_kind4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_kind_point1, ll_kind_point2, ll_kind_point3, ll_kind_point4, ll_more_kind);
            } else if (chartBeanList.size() == 4) {
                tv_kind1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_kind2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_kind3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                tv_kind4.setText(chartBeanList.get(3).getName() + " " + chartBeanList.get(3).getValue());
                showViews(ll_kind_point1, ll_kind_point2, ll_kind_point3, ll_kind_point4);
                hideViews(ll_more_kind);
            } else if (chartBeanList.size() == 3) {
                tv_kind1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_kind2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                tv_kind3.setText(chartBeanList.get(2).getName() + " " + chartBeanList.get(2).getValue());
                showViews(ll_kind_point1, ll_kind_point2, ll_kind_point3);
                hideViews(ll_kind_point4, ll_more_kind);
            } else if (chartBeanList.size() == 2) {
                tv_kind1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                tv_kind2.setText(chartBeanList.get(1).getName() + " " + chartBeanList.get(1).getValue());
                showViews(ll_kind_point1, ll_kind_point2);
                hideViews(ll_kind_point3, ll_kind_point4, ll_more_kind);
            } else if (chartBeanList.size() == 1) {
                tv_kind1.setText(chartBeanList.get(0).getName() + " " + chartBeanList.get(0).getValue());
                showViews(ll_kind_point1);
                hideViews(ll_kind_point2, ll_kind_point3, ll_kind_point4, ll_more_kind);
            } else {
                hideViews(ll_kind_point1, ll_kind_point2, ll_kind_point3, ll_kind_point4, ll_more_kind);
            }
        }
    }

    /**
     * Used for every row and link made visible; called with no views it does nothing.
     */
    public void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden rows take no space and each legend shrinks to the
     * entries present.
     */
    public void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows one stock statistic as a pie chart. It reads a HomeStockBean from the intent extra
 * HOME_STOCK_MORE, uses its title as the action bar title, and picks which data set to chart by
 * matching that title. No presenter is created and loadData does nothing, so all the work happens
 * in initView.
 */
package com.beldanix.cloud.module.home.activity;

import android.text.TextUtils;

import butterknife.BindView;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.model.HomeStockBean;
import com.beldanix.cloud.widget.chart.CustomPieChart;

import per.goweii.actionbarex.common.ActionBarCommon;

public class StockDetailActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.piechart)
    CustomPieChart piechart;

    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        HomeStockBean homeStockBean=(HomeStockBean) getIntent().getSerializableExtra("HOME_STOCK_MORE");

        actionBarCommon.getTitleTextView().setText(homeStockBean.getTitle());

        // The title is compared with four fixed strings, each picking getOreason, getIreason,
        // getAge or getKind with the same chart flags; a title that matches none leaves the chart
        // without data.
        if (TextUtils.equals("不在棚统计", homeStockBean.getTitle())){
            piechart.setPieChartData(homeStockBean.getOreason(),false,true,false,true);
        }else if (TextUtils.equals("在棚统计",homeStockBean.getTitle())){
            piechart.setPieChartData(homeStockBean.getIreason(),false,true,false,true);
        }else if (TextUtils.equals("鸽龄统计",homeStockBean.getTitle())){
            piechart.setPieChartData(homeStockBean.getAge(),false,true,false,true);
        }else if (TextUtils.equals("品类统计",homeStockBean.getTitle())){
            piechart.setPieChartData(homeStockBean.getKind(),false,true,false,true);
        }
    }
}

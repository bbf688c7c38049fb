/*
 * Fills a statistics screen through several independent requests, each of whose callbacks fills
 * one view: a total count label, a bar chart of blood data and one pie chart per entry in
 * AppConstants.propertyKinds. All requests are sent together from onLoadNetworkData and may finish
 * in any order. Each success callback returns quietly on a failed response and every onError is
 * empty, so a failed request just leaves its view as it was.
 */
package com.beldanix.cloud.mvp.fragment.tab.statistics;

import android.view.View;
import android.widget.TextView;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.response.BloodResponse;
import com.beldanix.cloud.model.response.CountResponse;
import com.beldanix.cloud.model.response.PropertyResponse;
import com.beldanix.cloud.ui.view.chart.BarChartInViewPager;
import com.beldanix.cloud.ui.view.chart.CustomPieChart;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.List;
import java.util.Objects;

/**
 * 血统
 **/
public class BloodStatisticsFragment extends BaseFragment {

    /**
     * Filled by the getBloodData callback.
     */
    private BarChartInViewPager barChart;
    /**
     * Shows the total count from getCount, put into the blood_sum format string.
     */
    private TextView booldSum;
    /**
     * The five pie charts are chosen by property index in showPiecharts: eye, feather, kind,
     * health, fertility in that order.
     */
    private CustomPieChart eyePie;
    private CustomPieChart featherPie;
    private CustomPieChart kindPie;
    private CustomPieChart healthPie;
    private CustomPieChart fertilityPie;


    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_boold_statistic_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        barChart = containerView.findViewById(R.id.bar_chart);
        booldSum = containerView.findViewById(R.id.blood_sum);
        eyePie = containerView.findViewById(R.id.eye_pichart);
        featherPie = containerView.findViewById(R.id.feather_pichart);
        kindPie = containerView.findViewById(R.id.kinds_pichart);
        healthPie = containerView.findViewById(R.id.health_pichart);
        fertilityPie = containerView.findViewById(R.id.fertility_pichart);
    }

    @Override
    protected void onLoadNetworkData() {
        HttpLoader.getInstance().getCount(new HttpListener<CountResponse>() {
            @Override
            public void onSuccess(CountResponse countResponse) {
                if (!HttpResponseUtils.isSuccess(countResponse)) {
                    return;
                }

                if (countResponse.data != null) {
                    // The blood_sum string is used as a format pattern and the count is
                    // substituted into it; requireNonNull throws if ResourceUtil returns null for
                    // it.
                    booldSum.setText(String.format(Objects.requireNonNull(ResourceUtil.getString(R.string.blood_sum)), countResponse.data.count));
                }
            }

            @Override
            public void onError(String message) {

            }
        });

        HttpLoader.getInstance().getBloodData(new HttpListener<BloodResponse>() {
            @Override
            public void onSuccess(BloodResponse bloodResponse) {
                if (!HttpResponseUtils.isSuccess(bloodResponse)) {
                    return;
                }
                // An empty or null list leaves the chart as it was; otherwise it is cleared before
                // the new bars are drawn.
                if (bloodResponse.data != null && !bloodResponse.data.isEmpty()) {
                    barChart.clear();
                    barChart.showBarChart(4, bloodResponse.data);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

        // One request per property kind, sent in array order; the loop index is carried into the
        // callback to pick the chart.
        for (int i = 0; i < AppConstants.propertyKinds.length; i++) {
            final int index = i;
            getPropertyData(index);
        }
    }

    private void getPropertyData(int index) {
        // The same index selects the kind sent to the server here and the chart and title in
        // showPiecharts, so propertyKinds and kindTitles must list kinds in matching order.
        HttpLoader.getInstance().getPropertyData(AppConstants.propertyKinds[index], new HttpListener<PropertyResponse>() {
            @Override
            public void onSuccess(PropertyResponse propertyResponse) {
                if (!HttpResponseUtils.isSuccess(propertyResponse)) {
                    return;
                }

                if (propertyResponse.data != null && propertyResponse.data.items != null) {
                    showPiecharts(index, propertyResponse.data.items);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void showPiecharts(int index, List<PropertyResponse.DataDTO.ItemsDTO> items) {
        // Indices 0 to 4 each map to one chart and its title; any higher index falls to default
        // and is ignored, so only the first five property kinds are ever drawn.
        switch (index) {
            case 0:
                eyePie.setPieChartData(items, AppConstants.kindTitles[0]);
                break;
            case 1:
                featherPie.setPieChartData(items, AppConstants.kindTitles[1]);
                break;
            case 2:
                kindPie.setPieChartData(items, AppConstants.kindTitles[2]);
                break;
            case 3:
                healthPie.setPieChartData(items, AppConstants.kindTitles[3]);
                break;
            case 4:
                fertilityPie.setPieChartData(items, AppConstants.kindTitles[4]);
                break;
            default:
                break;
        }
    }
}

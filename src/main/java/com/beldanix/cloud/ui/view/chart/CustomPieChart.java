/*
 * Pie chart showing each PropertyResponse item's share of the total, with values drawn outside the
 * slices on lines, a vertical legend at the right and a popup marker. setPieChartData computes
 * each share, writes percent and kind back into the items and keeps them in dataList; showPieChart
 * then builds and styles the data set and installs the marker. The marker treats a highlight's X
 * as the entry index into dataList and colors, so the entry order must match dataList.
 */
package com.beldanix.cloud.ui.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.beldanix.cloud.R;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.response.PropertyResponse;
import com.beldanix.cloud.util.LogUtil;
import com.beldanix.cloud.widget.chart.PieChartCustomRendederer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义饼图
 */

public class CustomPieChart extends PieChart {
    /**
     * Filled from MATERIAL_COLORS on the first showPieChart; slices take colors by index modulo
     * its size, and the marker uses the same modulo so its mark matches the slice.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    private List<PropertyResponse.DataDTO.ItemsDTO> dataList = new ArrayList<>();

    public CustomPieChart(Context context) {
        super(context);
        initView(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        //修改value的位置
        setRenderer(new PieChartCustomRendederer(this, mAnimator, mViewPortHandler));
        setNoDataText(context.getResources().getString(R.string.string_data_loading));//可以在不同的地方设置
        //设置未出现数据时的提示文字的颜色
        setNoDataTextColor(context.getResources().getColor(R.color.gray_AAAAAA));
    }

    public void setPieChartData(List<PropertyResponse.DataDTO.ItemsDTO> list1, String kind) {
        List<PieEntry> pieList = new ArrayList<>();
        // Two passes: the first totals the counts, the second divides each count by that total.
        float sum = 0f;
        for (PropertyResponse.DataDTO.ItemsDTO item : list1
        ) {
            sum += item.count;
        }
        for (PropertyResponse.DataDTO.ItemsDTO item : list1
        ) {
            // Share is a fraction, e.g. counts 30 and 10 give sum 40 and shares 0.75 and 0.25; a
            // zero total gives every item 0 rather than dividing by zero.
            float share = sum > 0f ? item.count / sum : 0f;
            // percent and kind are written into the caller's item objects, which the marker text
            // reads later.
            item.percent = share;
            item.kind = kind;
            pieList.add(new PieEntry(share, item.name));
        }
        // Refilled after the loop so dataList holds the same items, in the same order, as pieList.
        dataList.clear();
        dataList.addAll(list1);
        showPieChart(pieList);
    }

    private void showPieChart(List<PieEntry> pieList) {
        PieDataSet myDataSet = new PieDataSet(pieList,"");
        if (colors.isEmpty()) {
            for (int color : AppConstants.MATERIAL_COLORS
            ) {
                colors.add(color);
            }
        }
        myDataSet.setColors(colors);
        Description description = new Description();
        description.setEnabled(false);
        setDescription(description);//设置右下角的描述语
        //半透明圈
        setTransparentCircleRadius(0.0f);
        setRotationAngle(-90f);//设置起始位置为上方
        setDrawHoleEnabled(false);//是否有中心圆
        myDataSet.setValueLinePart1OffsetPercentage(75.f);//百分比
        myDataSet.setUsingSliceColorAsValueLineColor(true);//线的颜色与所连的那部分颜色相同
        myDataSet.setValueLinePart1Length(0.9f);//线的长度
        myDataSet.setValueLinePart2Length(0.4f);
        myDataSet.setValueLineVariableLength(true);
        myDataSet.setValueLineWidth(1f);
        myDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//数值显示在扇形外侧
        myDataSet.setSliceSpace(0.5f);
        Legend legend = getLegend();
        legend.setEnabled(true);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.LINE);//图注的形状
        legend.setFormSize(12f);
        legend.setFormLineWidth(8f);
        //设置图标位置在右侧
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        // Extra offsets (left, top, right, bottom) leave room for the outside value lines and the
        // right-hand legend.
        setExtraOffsets(30f, 25f, 50f, 25f);
        setRotationEnabled(false);//是否可以通过手势转换
        setHighlightPerTapEnabled(true);//点击会有选中效果
        setDrawEntryLabels(false);//加上会和myDataSet的出现重复
        setDrawCenterText(false);//中央文字环形对象
        PieData mPieData = new PieData(myDataSet);
        //绘制value
        mPieData.setDrawValues(true);
        //设置百分比格式
        mPieData.setValueFormatter(new CustomPercentFormatter(this));
        mPieData.setValueTextSize(8f);
        mPieData.setValueTextColor(Color.DKGRAY);
        mPieData.setHighlightEnabled(true);
        // Shares already sum to 1, so the percentage of each entry is its share times 100, e.g.
        // 0.75 shows as 75.
        setUsePercentValues(true); //设置是否显示百分比（entry.setLabel()）
        /**
         * 标记布局设置
         */
        setMarker(new CustomBarChartMarkerView(this, this.getContext(), (e, h, title, content, mark) -> {
            LogUtil.d("Mark", h + "  " + e);
            // h.getX() is a float index into dataList; it is cast to int for the lookup and the
            // color.
            if (h.getDataSetIndex() >= 0 && dataList.size() > h.getX()) {
                PropertyResponse.DataDTO.ItemsDTO model = dataList.get((int) h.getX());
                title.setText(String.format("%s:%s", model.kind, model.name));
                DecimalFormat mFormat = new DecimalFormat("###,###,##0.00");
                // %d needs an integer count; count 30 with percent 0.75 shows as "30(75.00%)".
                content.setText(String.format("%d(%s%%)", model.count, mFormat.format(model.percent * 100f)));
                mark.setBackgroundColor(colors.get((int) (h.getX() % colors.size())));
            }
        }));
        setData(mPieData);
        // postInvalidate requests a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }
}

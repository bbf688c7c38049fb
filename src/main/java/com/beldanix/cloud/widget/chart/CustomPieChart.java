/*
 * Draws ChartBean values as a pie or ring chart with a custom renderer. setPieChartData sums the
 * values, drops zero-valued items, stores each item's share and keeps the rest in dataList in
 * slice order; showPieChart then sets colours, legend, value lines, centre text and a marker. The
 * marker reads dataList by the highlight's X, which is the slice index, so dataList and the
 * entries must stay in the same order.
 */
package com.beldanix.cloud.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.model.ChartBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomPieChart extends PieChart {

    /**
     * Slice colours for a full pie, loaded once from MATERIAL_COLORS.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Slice colours for a ring, loaded once from MATERIAL_COLORS2.
     */
    ArrayList<Integer> colors2 = new ArrayList<>();
    private List<ChartBean> dataList = new ArrayList<>();

    public CustomPieChart(Context context) {
        super(context);
        initView(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Set in every constructor so all slices are drawn by PieChartCustomRendederer.
        setRenderer(new PieChartCustomRendederer(this, mAnimator, mViewPortHandler));
        setNoDataText(context.getResources().getString(R.string.string_data_loading));
        setNoDataTextColor(context.getResources().getColor(R.color.gray_AAAAAA));
    }


    /**
     * Example: values 3, 1 and 0 give total 4; the zero item is skipped, leaving entries 0.75 "A
     * 3" and 0.25 "B 1".
     */
    public void setPieChartData(List<ChartBean> entryList, boolean isRing, boolean showLegend, boolean showRight, boolean showValue) {
        List<PieEntry> entries = new ArrayList<PieEntry>();
        int total = 0;
        for (ChartBean entry : entryList) {
            total += entry.getValue();
        }
        // Rebuilt on each call, in the same order as the entries, for the marker lookup.
        dataList.clear();
        for (ChartBean entry : entryList) {
            if(entry.getValue() == 0) {
                continue;
            }
            dataList.add(entry);
            // Each share is kept on the bean itself, so the caller's objects are changed.
            float percent = entry.getValue() / (float)total;
            entry.setMyPercent(percent);
            entries.add(new PieEntry(percent, entry.getName() + " " + String.valueOf(entry.getValue())));
        }
        showPieChart(entries, total, isRing, showLegend, showRight, showValue);
    }

    /**
     * 显示饼状图
     *
     * @param entryList     实体句传进来的数据
     * @param total         数值总和
     * @param isRing        控制是否是圆还是圆环
     * @param showLegend    控制图例是否显示
     * @param showRight     控制图例是显示在右侧还是下部
     * @param showValue     控制值是否显示
     *                      <p>
     *                      包装饼状图数据
     */
    private void showPieChart(List<PieEntry> entryList, int total, boolean isRing, boolean showLegend, boolean showRight, boolean showValue) {
        // With no non-zero item and a right-side legend the chart is cleared to show its no-data
        // text; otherwise an empty data set is still drawn.
        if(dataList.size() == 0 && showRight) {
            setData(null);
            postInvalidate();
            return;
        }
        PieDataSet dataSet = new PieDataSet(entryList, "");// 创建饼块数据集合
        if (colors.isEmpty()) {
            for (int dy : AppConstants.MATERIAL_COLORS) {
                colors.add(dy);
            }
        }

        if (colors2.isEmpty()) {
            for (int dy : AppConstants.MATERIAL_COLORS2) {
                colors2.add(dy);
            }
        }

        // 描述(饼图右下角)
        Description description = new Description();
        description.setEnabled(false);
        setDescription(description);
        // 不显示半透明圆
        setTransparentCircleRadius(0f);
        // 设置初始旋转角度
        setRotationAngle(-90f);
        if(isRing) {
            setDrawHoleEnabled(true);
            setHoleColor(Color.WHITE);// 设置空心部分的颜色
        } else {
            setDrawHoleEnabled(false);
        }

        // Rings use the second palette and show the total in the hole; full pies use the first
        // palette.
        if (isRing) {
            dataSet.setColors(colors2);
            setCenterText(generateCenterSpannableText(total));
        } else {
            dataSet.setColors(colors);// 对应饼块颜色
        }

        dataSet.setValueLinePart1OffsetPercentage(75.f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart1Length(0.9f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineVariableLength(true);
        dataSet.setValueLineWidth(1f);
        // 值显示在饼块外侧
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // 分组 块之间的空隙
        dataSet.setSliceSpace(0.5f);

        // 图例设置
        Legend l = getLegend();
        l.setEnabled(showLegend);
        l.setTextSize(12f);// 设置图例标示文字的大小
        l.setForm(Legend.LegendForm.CIRCLE);// 设置图例的形状
        l.setFormSize(12f);//修改文字左侧小图标大小
        l.setFormLineWidth(8f);
        l.setTextColor(this.getResources().getColor(R.color.black));// 设置颜色
        l.setDrawInside(false);//false表示不存放在绘图区域
        l.setYOffset(-10f);
        l.setYEntrySpace(5f);
        // Both positions use a vertical legend; only the alignment and Y offset differ.
        if (showRight) { // 图例显示在右侧
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        } else { // 图例显示在下部
            // Replaces the -10 offset set above for the bottom legend.
            l.setYOffset(100);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        }

        // 值
        if (showValue) {
            // Wide side margins leave room for the value lines drawn outside the slices.
            setExtraOffsets(35f, 0.f, 35f, 20.f);
        } else {
            setExtraOffsets(0f, 5f, 0f, 5f);
        }

        // 不允许饼图旋转
        setRotationEnabled(false);
        // Clears any highlight left from earlier data before the new data is set.
        highlightValue(null);
        setHighlightPerTapEnabled(false);
        // 不绘制饼块上的标签
        setDrawEntryLabels(false);
        setDrawCenterText(isRing);

        PieData data = new PieData(dataSet);
        data.setDrawValues(showValue);
        // 数据显示百分比
        data.setValueFormatter(new CustomPercentFormatter(this));
        data.setValueTextSize(10);
        data.setValueTextColor(Color.DKGRAY);
        data.setHighlightEnabled(true);
        setUsePercentValues(true);//小数转成百分比

        CustomBarChartMarkerView CustomBarChartMarkerView = new CustomBarChartMarkerView(this, getContext(), (e, h, titleView, contentView, markView) -> {
            LogUtils.d("Mark", h + "  " + e);
            if (h.getDataSetIndex() >= 0) {
                // The highlight X is the slice index, which matches dataList because both skip the
                // same zero items.
                if (dataList.size() > h.getX()) {
                    ChartBean myData = dataList.get((int) h.getX());
                    titleView.setText(String.format("%s", myData.getName()));
                    DecimalFormat df = new DecimalFormat("###,###,##0.00");
                    // Example: value 3 with a share of 0.75 shows "3(75.00%)".
                    contentView.setText(String.format("%d(%s%%)", myData.getValue(), df.format(myData.getMyPercent() * 100)));
                    //动态设置背景颜色
                    markView.setBackgroundColor(dataSet.getColor((int) h.getX()));
                }
            }
        });
        //设置Chart的Mark View会自动根据图标显示状态显示出来。
        setMarker(CustomBarChartMarkerView);
        // Data is set after the marker and all options so that the redraw uses them.
        setData(data);

        postInvalidate();// 刷新饼状图
    }

    /**
     * Puts the total on the first line, larger and black, and the four-character caption after the
     * line break in grey.
     */
    private CharSequence generateCenterSpannableText(int total) {
        SpannableString s = new SpannableString(total + "\n累计订单");
        // The span covers only the digits of total, e.g. 0 to 3 for 128.
        s.setSpan(new RelativeSizeSpan(1.4f), 0, String.valueOf(total).length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(total).length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, String.valueOf(total).length(), 0);
        // The last four characters are exactly the caption after the newline.
        s.setSpan(new RelativeSizeSpan(1.1f), s.length() - 4, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s.length() - 4, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), s.length() - 4, s.length(), 0);
        return s;
    }

    /**
     * Returns the live list, so changes by the caller affect marker lookups.
     */
    public List<ChartBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list the marker reads; it should match the slices now shown.
     */
    public void setDataList(List<ChartBean> dataList) {
        this.dataList = dataList;
    }


}

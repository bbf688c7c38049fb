/*
 * Bar chart that draws each DataDTO as its own one-bar data set and shares horizontal drags with a
 * scrolling parent. showBarChart copies the list into dataDTOS, zooms so about showCount bars fill
 * the width, sets up the axes, then builds the data. The marker callback reads dataDTOS and
 * colors, so it only fills its views after showBarChart has run. onTouchEvent keeps the parent
 * from intercepting a horizontal drag until the visible range reaches the axis edge in that
 * direction, and releases it for vertical drags and on finger up.
 */
package com.beldanix.cloud.ui.view.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.beldanix.cloud.R;
import com.beldanix.cloud.model.AppConstants;
import com.beldanix.cloud.model.bean.DataDTO;
import com.beldanix.cloud.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BarChartInViewPager extends BarChart {
    private Context context;
    private float defaultSize = 10f;
    /**
     * Touch positions from ACTION_DOWN and the latest ACTION_MOVE, compared to tell a horizontal
     * drag from a vertical one.
     */
    private int startX, startY, endX, endY;
    /**
     * Bars meant to fit on one screen; it sets the zoom factor and the bar-width switch, and the
     * two-argument showBarChart replaces it.
     */
    private int showCount = 5;
    private List<DataDTO> dataDTOS = new ArrayList<>();
    /**
     * Filled from AppConstants.MATERIAL_COLORS on the first setData; bar i and the marker for data
     * set i both use colors.get(i % size), so their colors match.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    public BarChartInViewPager(Context context) {
        super(context);
        initView(context);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarChartInViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setNoDataText(context.getResources().getString(R.string.string_data_loading));//可以在不同的地方设置
        setNoDataTextColor(context.getResources().getColor(R.color.gray_AAAAAA));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each branch only decides whether the parent may intercept; the event always goes on to
        // BarChart's own handling, so the chart still pans.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN://按下后请求父控件不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                endX = (int) ev.getX();
                endY = (int) ev.getY();
                XAxis xLabels = getXAxis();
                // Direction comes from the total offset since ACTION_DOWN, not the last step:
                // start (100,50) and now (160,70) give 60 > 20, so the drag is horizontal.
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {//是水平滑动
                    if (endX > startX) {//左右滑动
                        // A finger moving right pans toward lower X; once the lowest visible X,
                        // truncated to int, equals the axis minimum, the chart can pan no further
                        // and the parent gets the drag.
                        if ((int) getLowestVisibleX() == (int) xLabels.getAxisMinimum()) {//已经滑动到最左端
                            getParent().requestDisallowInterceptTouchEvent(false);//左侧滑至最左侧，使得父布局能够接受事件
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);//不是最左侧，不能滑动父布局
                        }
                    } else {
                        if ((int) getHighestVisibleX() == (int) xLabels.getAxisMaximum()) {//已经滑动到最右侧
                            getParent().requestDisallowInterceptTouchEvent(false);//右侧滑至最右侧，使得父布局能够接受事件
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);//不是最右侧，不能滑动父布局
                        }
                    }
                } else {//是垂直滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);//松开手指，让父布局可以获取响应
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void showPop() {

    }

    /**
     * 数据传进来的时候显示图标
     */
    public void showBarChart(List<DataDTO> list) {
        // Caller changes to the list after this call don't reach dataDTOS, and its order must
        // match setData's, since the marker looks items up by data set index.
        this.dataDTOS.clear();
        this.dataDTOS.addAll(list);
        setBarChartProperties(list.size());
        setXAxis(list);
        setYAxis();
        setData(list);
    }

    private void setBarChartProperties(int count) {
        setDrawBarShadow(false);//绘制阴影（默认为灰色背景的矩形）
        setDrawValueAboveBar(true);//在柱形图上面显示数值
        Description description = getDescription();
        description.setEnabled(false);
        setPinchZoom(false);//设置按比例缩放柱状图
        setDrawGridBackground(false);
        //按showCount条数据一屏进行缩放
        zoom(Math.max(1f, (float) count / showCount) / getScaleX(), 1, 0, 0);
        Legend legend = getLegend();//图注设置
        legend.setEnabled(false);//是否显示图注
        setScaleEnabled(false);//滑动缩放X轴 ,Y轴
        setTouchEnabled(true);
        setDragEnabled(true);
        /**
         * 标记布局设置
         */
        setMarker(new CustomBarChartMarkerView(this, context, (e, h, title, content, mark) -> {
            int index = h.getDataSetIndex();
            LogUtil.d("Mark", "" + index);
            // The data set index equals the DTO index because setData makes one data set per item
            // in list order; an out-of-range index leaves the views as they were.
            if (h.getDataSetIndex() >= 0 && dataDTOS.size() > h.getDataSetIndex()) {
                DataDTO model = dataDTOS.get(h.getDataSetIndex());
                title.setText(model.name != null ? model.name : "");
                content.setText(String.format(getContext().getString(R.string.string_count_format), model.count));
                mark.setBackgroundColor(colors.get(h.getDataSetIndex() % colors.size()));
            }
        }));
    }

    private void setXAxis(List<DataDTO> list) {
        ExamModelOneXValueFormatter formatter = new ExamModelOneXValueFormatter(list);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);//X轴描边
        xAxis.setDrawGridLines(false);//画X轴网格
        xAxis.setGranularity(1f);//设置组件间的最小间隔
        xAxis.setLabelCount(10);
        xAxis.setTextSize(defaultSize);
        // The formatter gets the same list, so the label at x = i is item i's name.
        xAxis.setValueFormatter(formatter);

    }

    private void setYAxis() {
        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawGridLines(true);//画Y轴网格
        // Bars start at zero so their heights compare by count.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

    }

    private void setData(List<DataDTO> list) {
        if (colors.isEmpty()) {
            for (int color : AppConstants.MATERIAL_COLORS
            ) {
                colors.add(color);
            }
        }
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //一条数据
            ArrayList<BarEntry> entries = new ArrayList<>();
            // Each item is a single entry at x = i in its own data set, which is why a highlight
            // identifies the item through getDataSetIndex.
            entries.add(new BarEntry(i, list.get(i).count));
            //list.get(i).name作为图注，但现在没显示图注
            BarDataSet d = new BarDataSet(entries, list.get(i).name);
            d.setDrawIcons(false);
            d.setColors(colors.get(i % colors.size()));
            d.setValueTextColor(colors.get(i % colors.size()));
            dataSets.add(d);
        }
        BarData data = new BarData(dataSets);
        int number = list.size();
        // More than showCount bars get width 0.6; fewer scale with count, e.g. 3 bars give 0.3 and
        // 5 give 0.5.
        data.setBarWidth(number > showCount ? 0.6f : number * 0.1f);
        data.setValueTextSize(10f);
        data.setValueTypeface(Typeface.DEFAULT_BOLD);
        // DefaultValueFormatter(0) prints the counts with no decimal places.
        data.setValueFormatter(new DefaultValueFormatter(0));
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        setData(data);
    }

    /**
     * Sets showCount before drawing so the zoom and bar width use it; the value stays for later
     * one-argument calls.
     */
    public void showBarChart(int count, List<DataDTO> list) {
        showCount = count;
        showBarChart(list);
    }
}

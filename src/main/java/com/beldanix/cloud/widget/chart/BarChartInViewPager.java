/*
 * Renders a list of ChartBean values as a horizontally scrollable MPAndroidChart bar chart that
 * can sit inside a ViewPager. showBarChart stores the list, then sets the chart options, the X
 * axis, the Y axis and the data, in that order. It draws each bar as its own data set, so a
 * highlight's data set index is also the index into the stored list that the marker reads.
 * onTouchEvent lets the parent take a horizontal swipe only once the chart is scrolled to its
 * first or last bar.
 */
package com.beldanix.cloud.widget.chart;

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
import com.beldanix.basic.core.common.AppConstants;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.home.model.ChartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart state is built by showBarChart; until then the no-data text set in initView is shown.
 */
public class BarChartInViewPager extends BarChart {
    private Context context;
    private float defaultSize = 10f;
    private int startX;
    private int startY;
    private int endX;
    private int endY;
    /**
     * Number of bars meant to fit on screen at once; it drives both the initial zoom and the bar
     * width.
     */
    private int showCount = 5;
    /**
     * Copy of the last list shown; the marker callback indexes it by data set index, so it must
     * stay in the same order as the data sets.
     */
    private List<ChartBean> dataDTOS = new ArrayList<>();
    /**
     * Filled once from AppConstants.MATERIAL_COLORS on the first setData call and reused, cycling
     * by index, for bars and marker backgrounds.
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

    /**
     * Shared by all three constructors; it keeps the context for building the marker later.
     */
    private void initView(Context context) {
        this.context = context;
        setNoDataText(context.getResources().getString(R.string.string_data_loading));
        setNoDataTextColor(context.getResources().getColor(R.color.gray_AAAAAA));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BarChartInViewPager view = this;
        // Only down, move and up are handled here; every event still goes on to the chart's own
        // handling at the end.
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 当ViewPager中第一个是该图表
                // 当按下时 设置父View不拦截手势（全部交由自己处理）
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The down position is the reference for every following move, to tell a
                // horizontal drag from a vertical one and its direction.
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                //判断是向左还是向右滑动
                endX = (int) event.getX();
                endY = (int) event.getY();
                XAxis xAxis = view.getXAxis();
                // A horizontal drag is one whose X distance exceeds its Y distance; a tie counts
                // as vertical and goes to the parent.
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    if (endX > startX) {
                        // 向右滑动的时候 判断当前图表第一个显示的点是否是第一个
                        if ((int) view.getLowestVisibleX() == (int) xAxis.getAxisMinimum()) {
                            // 如果是，则允许父类拦截（去滑动ViewPager）
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Not yet at the left edge, so the chart keeps the gesture and scrolls
                            // its own bars.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        // 向左滑动的时候 判断当前图表最后一个显示的点是否是是最后一个
                        if ((int) view.getHighestVisibleX() == (int) xAxis.getAxisMaximum()) {
                            // 如果是，则允许父类拦截（去滑动ViewPager）
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            // Not yet at the right edge, so the chart keeps the gesture.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    // 上下滑动 则不拦截
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            // Releasing hands interception control back to the parent for the next gesture.
            case MotionEvent.ACTION_UP:
                // 当手指松开时
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The chart's own handling runs after the parent flag is set, so dragging and highlighting
        // still work.
        return super.onTouchEvent(event);
    }

    /**
     * Copies the list first because the marker callback built in setBarChartProperties reads
     * dataDTOS at tap time, not the argument.
     */
    public void showBarChart(List<ChartBean> list) {
        dataDTOS.clear();
        dataDTOS.addAll(list);

        // The zoom in setBarChartProperties depends only on the item count, so it can run before
        // any data is set.
        setBarChartProperties(list.size());
        // X轴属性
        setXAxis(list);
        // y轴属性
        setYAxis();
        // 设置数据
        setData(list);

    }

    /**
     * Zooms X so that about showCount bars fill the width: for 12 items and showCount 5 the target
     * scale is 12 / 5 = 2.4, divided by the current view scale; for 5 or fewer items the target is
     * 1, no zoom.
     */
    private void setBarChartProperties(int size) {
        setDrawBarShadow(false);
        setDrawValueAboveBar(true);
        Description myDescription = getDescription();
        myDescription.setEnabled(false);
        // 不允许 X,Y 同时放缩
        setPinchZoom(false);
        // 图表后面的背景是否要显示一个矩形
        setDrawGridBackground(false);
        // 放大图表（参数说明：(X轴缩放倍数),(Y轴缩放倍数),(中心点x值),(中心点y值)）
        zoom(Math.max(1f, size / (float) showCount) / getScaleX(), 1f, 0f, 0f);
        Legend l = getLegend();
        l.setEnabled(false);
        // 缩放和滑动
        setScaleEnabled(false);
        setTouchEnabled(true); // 使图表可点击
        setDragEnabled(true);// 可拖拽
        // The marker looks the bar up by data set index, which matches the bar index because
        // setData puts one entry per data set.
        CustomBarChartMarkerView CustomBarChartMarkerView = new CustomBarChartMarkerView(this, context, (e, h, titleView, contentView, markView) -> {
            int dataSetIndex = h.getDataSetIndex();
            LogUtils.d("Mark", dataSetIndex + "");
            if (h.getDataSetIndex() >= 0) {
                // Guards against a highlight that outlives a shorter list passed in later.
                if (dataDTOS.size() > h.getDataSetIndex()) {
                    ChartBean myData = dataDTOS.get(h.getDataSetIndex());
                    titleView.setText(myData.getName() != null ? myData.getName() : "");
                    contentView.setText(String.format(getContext().getString(R.string.string_count_format), myData.getValue()));
                    //动态设置背景颜色
                    markView.setBackgroundColor(colors.get(h.getDataSetIndex() % colors.size()));
                }
            }
        });
        //设置Chart的Mark View会自动根据图标显示状态显示出来。
        setMarker(CustomBarChartMarkerView);
    }

    private void setXAxis(List<ChartBean> list) {
        // The formatter gets the same list, so X value i is labelled with the name of item i.
        ExamModelOneXValueFormatter stringKeyValueAxisValueFormatter = new ExamModelOneXValueFormatter(list);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴刻度显示位置
        xAxis.setDrawAxisLine(true);//是否绘制轴线
        xAxis.setDrawGridLines(false);//设置x轴上每个点对应的线
        // With granularity 1 only whole X values, which are bar indexes, get labels.
        xAxis.setGranularity(1f);//设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setLabelCount(10);
        xAxis.setTextSize(defaultSize);
        xAxis.setValueFormatter(stringKeyValueAxisValueFormatter);
    }

    private void setYAxis() {

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setEnabled(true);
        YAxis rightYAxis = getAxisRight();
        //不使用右侧Y轴
        rightYAxis.setEnabled(false);

    }

    /**
     * Builds one BarDataSet per item at X = index, each with its own cycled colour, then applies
     * width and value style to the whole BarData.
     */
    private void setData(List<ChartBean> dataDTOS) {
        // Colour list is loaded only once per view; later calls reuse it.
        if (colors.isEmpty()) {
            for (int dy : AppConstants.MATERIAL_COLORS) {
                colors.add(dy);
            }
        }


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();

        // 每个柱子单独一个数据集，便于分别着色
        for (int i = 0; i < dataDTOS.size(); i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            BarEntry barEntry = new BarEntry(i, dataDTOS.get(i).getValue());
            entries.add(barEntry);
            BarDataSet set2 = new BarDataSet(entries, dataDTOS.get(i).getName());

            set2.setDrawIcons(false);
            // Colours repeat when there are more bars than colours: with 10 colours, bar 12 takes
            // colour 2.
            set2.setColors(colors.get(i % colors.size()));
            set2.setValueTextColor(colors.get(i % colors.size()));
            dataSets.add(set2);
        }

        BarData data = new BarData(dataSets);

        // 定义宽度
        int count = dataDTOS.size();
        // More than showCount bars use a fixed width of 0.6; fewer get narrower bars: 3 items give
        // 3 × 0.1 = 0.3, 5 items with showCount 5 give 0.5.
        final float barWidth = count > showCount ? 0.6f : count * 0.1f;

        data.setBarWidth(barWidth);
        // 设置字体
        data.setValueTextSize(10f);
        data.setValueTypeface(Typeface.DEFAULT_BOLD);
        // Values above bars are printed with no decimal places.
        data.setValueFormatter(new DefaultValueFormatter(0));
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        setData(data);
    }

    private void showPop() {
    }

    /**
     * showCount must be set before showBarChart, since the zoom and bar width both read it.
     */
    public void showBarChart(int showCount, List<ChartBean> list) {
        this.showCount = showCount;
        // 初始化
        showBarChart(list);
    }
}

/*
 * Popup marker shared by the charts here: it inflates chart_mark_view, keeps its title, content
 * and mark views, and on each highlight hands them to a CallBack that fills them before the base
 * class refreshes. The mark view is clipped to a 5dp rounded rectangle. getOffset returns (0,
 * -height), lifting the popup by its own height, and getOffsetRight also shifts it left by its
 * width.
 */
package com.beldanix.cloud.ui.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.beldanix.cloud.R;
import com.beldanix.cloud.util.DensityUtil;

/**
 * 自定义View继承 MarkerView
 */

@SuppressLint("ViewConstructor")
public class CustomBarChartMarkerView extends MarkerView {
    private CallBack mCallBack;
    private View markView;//显示的布局的左侧标签
    private TextView tvContent;
    private TextView tvTitile;

    public interface CallBack {
        void onCallBack(Entry e, Highlight h, TextView titleView, TextView contentView, View markView);
    }
    public CustomBarChartMarkerView(Chart chart, Context context, CallBack callBack) {
        // 设定内容布局
        super(context, R.layout.chart_mark_view);
        mCallBack = callBack;
        setChartView(chart);
        tvContent = findViewById(R.id.tv_content);
        tvTitile = findViewById(R.id.tv_title);
        markView = findViewById(R.id.iv_mark);
        markView.setClipToOutline(true);
        markView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Radius and size are read each time the outline is asked for, so the clip follows
                // the view's current size.
                float curveRadius = DensityUtil.dip2px(5f);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
            }
        });
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The callback runs first so the views hold new text before the base class handles the
        // refresh; with no callback they keep their previous content.
        if (mCallBack != null) {
            mCallBack.onCallBack(e, highlight, tvTitile, tvContent, markView);
        }
        super.refreshContent(e, highlight);
    }

    /**
     * 设定偏移量
     */
    @Override
    public MPPointF getOffset() {
        // The background is set again on every offset request, not once in the constructor.
        setBackgroundResource(R.drawable.shape_common_black_rectange_radius6);
        return new MPPointF(0f, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        setBackgroundResource(R.drawable.shape_common_black_rectange_radius6);
        return new MPPointF(-getWidth(), -getHeight());
    }

    /**
     * Replaces the constructor's callback; null turns off filling the views.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}

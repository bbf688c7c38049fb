/*
 * Shows a small popup above a highlighted chart value, with a title, a content line and a coloured
 * mark with rounded corners from chart_mark_view. What goes into those views is left to a
 * CallBack, which is called with them each time the marker is refreshed, before the base class
 * lays them out. The offset methods place the popup above the point, shifted left when drawn near
 * the right edge.
 */
package com.beldanix.cloud.widget.chart;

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
import com.beldanix.cloud.utils.DpUtil;

public class CustomBarChartMarkerView extends MarkerView {

    private TextView tvContent;
    private CallBack mCallBack;
    private TextView tvTitile;
    private View markView;

    public CustomBarChartMarkerView(Chart chart, Context context, CallBack callBack) {
        super(context, R.layout.chart_mark_view);
        this.mCallBack = callBack;
        // Passing the chart lets the base marker keep itself inside the chart bounds.
        setChartView(chart); // For bounds control
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTitile = (TextView) findViewById(R.id.tv_title);
        markView = findViewById(R.id.iv_mark);
        // Clipping to the outline lets the 5dp rounded outline below round the mark's colour fill.
        markView.setClipToOutline(true);
        markView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 5dp 圆角
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        DpUtil.dp2px(context, 5f));
            }
        });
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The callback fills the views before the superclass refresh, so the new text is measured
        // and laid out; with no callback the old text stays.
        if (mCallBack != null) {
            mCallBack.onCallBack(e, highlight, tvTitile, tvContent, markView);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        setBackgroundResource(R.drawable.shape_common_black_rectange_radius6);
        // Places the marker's bottom-left corner on the highlighted point, so it draws above it.
        return new MPPointF(0, -getHeight());
    }

    @Override
    public MPPointF getOffsetRight() {
        setBackgroundResource(R.drawable.shape_common_black_rectange_radius6);
        // Used near the right edge: shifts left by the full width so the marker's bottom-right
        // corner sits on the point.
        return new MPPointF(-getWidth(), -getHeight());
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface CallBack {
        void onCallBack(Entry e, Highlight h, TextView tvTitile, TextView tvContent, View mark);
    }
}

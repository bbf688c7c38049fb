/*
 * Styles a span of text in the blue colour resource without an underline. When the span is tapped,
 * it clears the tapped view's background to transparent before invoking the callback held in the
 * onCLick field.
 */
package com.beldanix.basic.core.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beldanix.basic.core.R;
import com.beldanix.basic.core.utils.ResUtils;

public class PolicyClickSpan extends ClickableSpan {
    private onCLick onCLick;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ResUtils.getColor(R.color.blue_1062eb)); //设置文本颜色
        // 去除下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        widget.setBackgroundColor(Color.TRANSPARENT);
        // The field starts as null, so until a listener is set, a tap only changes the background.
        if (null != this.onCLick) {
            this.onCLick.onclick();
        }
    }

    /**
     * 设置点击事件
     *
     * @param onclickListener
     */
    public void setOnclickListener(onCLick onclickListener) {
        this.onCLick = onclickListener;
    }

    public interface onCLick {
        void onclick();
    }

    private void initConfigSwitchActivity(String startStr, String endStr) {

    }
}

/*
 * Draws clickable text in a fixed blue with no underline. On a click it sets the whole host view's
 * background to transparent, then calls the callback registered through setOnclickListener. The
 * click is ignored when no callback is set.
 */
package com.beldanix.cloud.ui.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beldanix.cloud.R;
import com.beldanix.cloud.util.ResourceUtil;

public class PolicyClickSpan extends ClickableSpan {
    private onCLick onCLick;

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ResourceUtil.getColor(R.color.blue_1062eb));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        widget.setBackgroundColor(Color.TRANSPARENT);
        if(null != onCLick){
                onCLick.onclick();
        }
    }
    public void setOnclickListener(onCLick onclickListener){
        onCLick=onclickListener;
    }
    private void initConfigSwitchActivity(String url, String title) {
    }

    public interface onCLick{
        void  onclick();
    }
}

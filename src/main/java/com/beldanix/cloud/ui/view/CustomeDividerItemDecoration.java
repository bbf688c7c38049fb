/*
 * Draws a divider drawable under each visible child of a RecyclerView, spanning the width between
 * the list's left and right padding. It paints in onDrawOver, so dividers sit on top of item
 * content. No item offsets are reserved, so a divider overlaps whatever lies below the row.
 */
package com.beldanix.cloud.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.R;

public class CustomeDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public CustomeDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.recyclerview_divider_itemdecoration);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left=parent.getPaddingLeft();
        int right=parent.getWidth()-parent.getPaddingRight();
        int childCount=parent.getChildCount();

        for(int i=0;i<childCount;i++){
            View child=parent.getChildAt(i);
            RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)child.getLayoutParams();
            // For example, a child bottom of 200, a bottomMargin of 4 and an intrinsic height of 2
            // give a divider from y 204 to y 206.
            int top=child.getBottom()+params.bottomMargin;
            int bottom=top+mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

    }
}

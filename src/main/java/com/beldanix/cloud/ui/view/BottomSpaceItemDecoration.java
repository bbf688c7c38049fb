/*
 * Sets the same bottom offset on each RecyclerView item, the last one included, so the gap appears
 * between items and also below the final one.
 */
package com.beldanix.cloud.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given pixel space below every item.
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BottomSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}

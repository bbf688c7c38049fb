package com.beldanix.cloud.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: the space along the list goes between items (and before the first
 * and after the last when includeEdge); the space across the list is added on both sides only
 * when includeEdge.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        int along = horizontal ? horizontalSpace : verticalSpace;
        int across = includeEdge ? (horizontal ? verticalSpace : horizontalSpace) : 0;
        int start = first ? (includeEdge ? along : 0) : along;
        int end = last && includeEdge ? along : 0;
        if (horizontal) {
            outRect.set(start, across, end, across);
        } else {
            outRect.set(across, start, across, end);
        }
    }
}

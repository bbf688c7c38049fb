package com.beldanix.cloud.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pixel gaps between items: horizontalSpace to the left of each item and verticalSpace above it.
 * includeEdge also puts the gaps before the first and after the last item; without it they are
 * only between items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, true);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        if (!first || includeEdge) {
            outRect.left = horizontalSpace;
            outRect.top = verticalSpace;
        }
        if (last && includeEdge) {
            outRect.right = horizontalSpace;
            outRect.bottom = verticalSpace;
        }
    }
}

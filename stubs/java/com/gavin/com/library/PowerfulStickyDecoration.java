// Stand-in for StickyDecoration (com.gavin.com.library), written for this project.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.Objects;

/**
 * Leaves room above the first item of each group (consecutive items with the same group name) and
 * draws the group view there. The header of the top group sticks to the top of the list until the
 * next group pushes it away.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private final boolean cacheEnable;
    private final int groupHeight;
    private final SparseArray<View> cache = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, boolean cacheEnable, int groupHeight) {
        this.listener = listener;
        this.cacheEnable = cacheEnable;
        this.groupHeight = groupHeight;
    }

    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !Objects.equals(name, listener.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = listener.getGroupName(position);
            if (name == null) {
                continue;
            }
            int bottom;
            if (i == 0) {
                // Sticky header: at the top, pushed up by the last item of its group.
                bottom = Math.max(groupHeight, child.getTop());
                String next = position + 1 < state.getItemCount() ? listener.getGroupName(position + 1) : null;
                if (!name.equals(next) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            } else if (isFirstInGroup(position)) {
                bottom = child.getTop();
            } else {
                continue;
            }
            int groupStart = position;
            while (groupStart > 0 && name.equals(listener.getGroupName(groupStart - 1))) {
                groupStart--;
            }
            View groupView = groupView(groupStart, right - left);
            if (groupView == null) {
                continue;
            }
            c.save();
            c.translate(left, bottom - groupHeight);
            groupView.draw(c);
            c.restore();
        }
    }

    private View groupView(int position, int width) {
        View view = cacheEnable ? cache.get(position) : null;
        if (view == null) {
            view = listener.getGroupView(position);
            if (view == null) {
                return null;
            }
            if (cacheEnable) {
                cache.put(position, view);
            }
        }
        if (view.getWidth() != width || view.getHeight() != groupHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, groupHeight);
        }
        return view;
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private boolean cacheEnable;
        private int groupHeight = 120;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, cacheEnable, groupHeight);
        }
    }
}

/*
 * Adds a header strip above each row whose indexTag differs from the row before it. It keeps its
 * own copy of the list, whose indices must match the adapter positions. getItemOffsets and onDraw
 * both ask isGroupStart, so the space reserved and the strips painted always agree.
 */
package com.beldanix.cloud.widget.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldanix.cloud.module.usermanage.model.ContactListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a letter header above the first contact of each indexTag group of a sorted contact list.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final List<ContactListResponse.DataBean> datas = new ArrayList<>();
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Header height and text inset are fixed at 28dp and 16dp; at density 2 they come to 56px and
     * 32px.
     */
    private final int headerHeight;
    private final int textPadding;

    public CustomItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (28 * density);
        textPadding = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * The list (already sorted and tagged) and its tags; the list is copied.
     */
    public void setDatas(List<ContactListResponse.DataBean> datas, String tags) {
        // Clearing before copying replaces the list rather than appending to it, and later edits
        // to the caller's list have no effect until the next call.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only group starts get extra top space; onDraw paints the strip into exactly that space.
        outRect.set(0, isGroupStart(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isGroupStart(position)) {
                continue;
            }
            // The strip ends where the child's top margin begins, so it sits in the space
            // getItemOffsets added rather than over the row.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            // Centres the text vertically: ascent is negative, so with ascent -13 and descent 3
            // the baseline lands 5px below the strip's middle.
            float baseline = top + headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            c.drawText(datas.get(position).indexTag, left + textPadding, baseline, textPaint);
        }
    }

    private boolean isGroupStart(int position) {
        // A position of -1 (a view being removed), a position past the copied list and a null tag
        // never start a group.
        if (position < 0 || position >= datas.size() || datas.get(position).indexTag == null) {
            return false;
        }
        // With tags A, A, B, positions 0 and 2 start groups; a row after one with a null tag also
        // starts a group, since equals(null) is false.
        return position == 0 || !datas.get(position).indexTag.equals(datas.get(position - 1).indexTag);
    }
}

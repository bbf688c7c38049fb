/*
 * Draws one character per fixed 18dp cell down the view and maps a touch's y position to the cell
 * under it. The measured height grows with the number of characters, so setIndexStr lays the view
 * out again. onTouchEvent keeps the last reported cell, so a drag reports only when it crosses
 * into another cell.
 */
package com.beldanix.cloud.widget.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index beside a contact list. Touching or dragging over a letter reports it
 * to the listener once per change.
 */
public class SideBar extends View {

    public interface indexChangeListener {
        void indexChanged(String indexStr);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cellHeight;
    /**
     * Never null; setIndexStr turns null into an empty string.
     */
    private String indexStr = "";
    /**
     * -1 means no cell is held; it is reset when the finger lifts, so the next touch reports its
     * letter even if it is the same one.
     */
    private int touchedIndex = -1;
    private indexChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cellHeight = 18 * density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Letters to show, one character each, e.g. "ABZ#".
     */
    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr == null ? "" : indexStr;
        // Layout is requested because the height depends on the number of letters, and the view is
        // also redrawn.
        requestLayout();
        invalidate();
    }

    public void setIndexChangeListener(indexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (24 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        // Height is one cell per character plus padding: "ABZ#" at density 1 is 4 × 18 = 72px
        // before padding.
        int height = resolveSize((int) (cellHeight * indexStr.length()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        // Shifts the baseline so each letter is centred on its cell's middle.
        float offset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < indexStr.length(); i++) {
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            canvas.drawText(String.valueOf(indexStr.charAt(i)), x, centerY + offset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the touch is not consumed and goes to the views beneath.
        if (indexStr.isEmpty()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            return true;
        }
        // Cell index from the touch position: with no top padding and 18px cells, y = 40 gives 2,
        // the 'Z' of "ABZ#"; touches above or below the letters clamp to the first or last cell.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
        index = Math.max(0, Math.min(indexStr.length() - 1, index));
        // Moves within the same cell send nothing.
        if (index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.indexChanged(String.valueOf(indexStr.charAt(index)));
            }
        }
        return true;
    }
}

/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project: only the members the app calls, drawn simply. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace = 0f;
    private boolean mUsingSliceColorAsValueLineColor = false;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;
    private boolean mValueLineVariableLength = true;
    private float mValueLineWidth = 1f;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in dp (at most 20). */
    public void setSliceSpace(float spaceDp) {
        // MPAndroidChart clamps the same way but converts the value to pixels before storing it;
        // here it stays in dp and the renderer converts it.
        mSliceSpace = Math.max(0f, Math.min(spaceDp, 20f));
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        mUsingSliceColorAsValueLineColor = enabled;
    }

    /** Color of the value line of slice index. */
    public int getValueLineColor(int index) {
        // MPAndroidChart's getValueLineColor takes no index and returns a color set through
        // setValueLineColor, black by default; that setter is absent here, so the line is always
        // black unless slice colors are used.
        return mUsingSliceColorAsValueLineColor ? getColor(index) : Color.BLACK;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        mValueLinePart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mValueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mValueLinePart1Length;
    }

    public void setValueLinePart2Length(float length) {
        mValueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mValueLinePart2Length;
    }

    public void setValueLineVariableLength(boolean variable) {
        mValueLineVariableLength = variable;
    }

    public boolean isValueLineVariableLength() {
        return mValueLineVariableLength;
    }

    /** Width of the value line, in dp. */
    public void setValueLineWidth(float widthDp) {
        mValueLineWidth = widthDp;
    }

    public float getValueLineWidth() {
        return mValueLineWidth;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }
}

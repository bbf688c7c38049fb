/*
 * Fills its bounds with an oval or a rectangle in one colour through ShapeDrawable. It then draws
 * the text in white, centred, and sizes it from the current bounds at each draw.
 */
package com.beldanix.cloud.widget.contacts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

import androidx.annotation.NonNull;

/**
 * A coloured rectangle or circle with centred white text, e.g. the initial of a name used as
 * an avatar: TextDrawable.builder().round().build("张", color).
 */
public class TextDrawable extends ShapeDrawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, boolean round) {
        super(round ? new OvalShape() : new RectShape());
        this.text = text;
        // ShapeDrawable's own paint fills the shape, while textPaint draws only the text.
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // Text size is half the shorter side, so 80×60 bounds give 30px text, and the size follows
        // any change of bounds.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float y = r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, r.centerX(), y, textPaint);
    }

    public static Builder builder() {
        return new Builder();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IBuilder {
        private boolean round;

        /**
         * Returning the IBuilder narrows the chain to build() after round(); a Builder used
         * without round() gives a rectangle.
         */
        public IBuilder round() {
            round = true;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            // Each call makes a new drawable, so one builder can produce many.
            return new TextDrawable(text, color, round);
        }
    }
}

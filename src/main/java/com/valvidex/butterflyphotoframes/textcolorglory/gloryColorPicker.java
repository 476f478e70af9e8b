/*
 * Fills its whole area with one colour. The colour is the int default 0 until setColor stores a
 * new value and invalidates, and that makes onDraw repaint.
 */
package com.valvidex.butterflyphotoframes.textcolorglory;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A swatch of the colour being picked.
 */
public class gloryColorPicker extends View {

    private int color;

    public gloryColorPicker(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}

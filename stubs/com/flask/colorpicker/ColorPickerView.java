// Stand-in for the colour-picker library, written for this app.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A grid of swatches: a grey row, then `density` hues in a few shades. */
public class ColorPickerView extends View {
    /**
     * Only FLOWER is declared in this stub, whereas the colour-picker library also offers CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    // {saturation, value} of each hue row below the grey row
    private static final float[][] SHADES = {{0.35f, 1f}, {0.7f, 1f}, {1f, 1f}, {1f, 0.6f}};
    private static final int ROWS = SHADES.length + 1;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int col, int row) {
        float[] hsv = row == 0 ? new float[]{0f, 0f, 1f - col / (float) (density - 1)}
                : new float[]{360f * col / density, SHADES[row - 1][0], SHADES[row - 1][1]};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthSpec)
                : (int) (300 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(width * ROWS / density, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) density, h = getHeight() / (float) ROWS;
        mark.setStyle(Paint.Style.STROKE);
        mark.setStrokeWidth(Math.min(w, h) / 10);
        float inset = mark.getStrokeWidth() / 2;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < density; col++) {
                fill.setColor(colorAt(col, row));
                canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, fill);
                if (fill.getColor() == selectedColor) {
                    // outline in black or white, whichever contrasts with the swatch
                    mark.setColor(Color.luminance(selectedColor) > 0.5f ? Color.BLACK : Color.WHITE);
                    canvas.drawRect(col * w + inset, row * h + inset,
                            (col + 1) * w - inset, (row + 1) * h - inset, mark);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        int col = (int) (event.getX() * density / Math.max(1, getWidth()));
        int row = (int) (event.getY() * ROWS / Math.max(1, getHeight()));
        if (col >= 0 && col < density && row >= 0 && row < ROWS) {
            selectedColor = colorAt(col, row);
            invalidate();
        }
        return true;
    }
}

/*
 * Draws one sticker bitmap and turns finger touches into drag, select and delete events. setBitmap
 * and onSizeChanged both try to centre the bitmap, which happens once both the bitmap and the view
 * size are known. After that, only drags change mLeft and mTop. onDraw paints the bitmap at that
 * corner and, in edit mode, adds a white outline and a red delete disc with a cross. onTouchEvent
 * claims a touch only on that disc or inside the bitmap, and tells the OperationListener, which
 * decides the edit state and the stacking.
 */
package com.valvidex.butterflyphotoframes.viewglory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size overlay view that draws one sticker bitmap, which can be dragged with a finger.
 * In edit it shows a frame and a delete mark at the sticker's top-left corner.
 */
public class gloryStickerView extends View {

    /** Callbacks for the editor that owns the sticker. */
    public interface OperationListener {
        /**
         * Sent only when edit mode is on and a down event lands within DELETE_RADIUS of the
         * top-left corner.
         */
        void onDeleteClick();
        void onEdit(gloryStickerView stickerView);
        void onTop(gloryStickerView stickerView);
    }

    /**
     * The hit radius of 30 px exceeds the drawn radius of 22 px, so touches slightly outside the
     * visible disc still delete.
     */
    private static final float DELETE_RADIUS = 30f;
    private static final float DELETE_DRAW_RADIUS = 22f;
    /**
     * Each cross stroke runs 9 px either side of the corner along a diagonal.
     */
    private static final float CROSS_HALF = 9f;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = newPaint(Paint.Style.STROKE, 3f, Color.WHITE);
    private final Paint mDeletePaint = newPaint(Paint.Style.FILL, 0f, Color.RED);
    private final Paint mCrossPaint = newPaint(Paint.Style.STROKE, 4f, Color.WHITE);
    /**
     * Reused by onDraw and onTouchEvent so neither allocates a rectangle per call.
     */
    private final RectF mRect = new RectF();

    private Bitmap mBitmap;
    /**
     * The bitmap's top-left corner in view coordinates, which is also the centre of the delete
     * disc.
     */
    private float mLeft;
    private float mTop;
    /**
     * Stops a later size change from re-centring a sticker that has been dragged, and setBitmap
     * clears it so a new bitmap is centred again.
     */
    private boolean mCentred;
    private boolean mInEdit;
    /**
     * Set only when a down event lands inside the bitmap, and it gates which move events are
     * handled.
     */
    private boolean mDragging;
    private float mLastX;
    private float mLastY;
    private OperationListener mListener;

    public gloryStickerView(Context context) {
        super(context);
    }

    private static Paint newPaint(Paint.Style style, float strokeWidth, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        // Round caps soften the ends of the cross strokes and the outline.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mCentred = false;
        centreIfPossible();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        mInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centreIfPossible();
    }

    /** Centres the sticker once, as soon as both the bitmap and the view size are known. */
    private void centreIfPossible() {
        // Centring waits for both inputs. For a 300x300 view and a 96x96 bitmap it sets the corner
        // to ((300 - 96) / 2, (300 - 96) / 2) = (102, 102).
        if (mCentred || mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mLeft = (getWidth() - mBitmap.getWidth()) / 2f;
        mTop = (getHeight() - mBitmap.getHeight()) / 2f;
        mCentred = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mLeft, mTop, mBitmapPaint);
        if (mInEdit) {
            mRect.set(mLeft, mTop, mLeft + mBitmap.getWidth(), mTop + mBitmap.getHeight());
            canvas.drawRect(mRect, mFramePaint);
            // The disc is centred on the corner, so three quarters of it lie outside the bitmap.
            canvas.drawCircle(mLeft, mTop, DELETE_DRAW_RADIUS, mDeletePaint);
            canvas.drawLine(mLeft - CROSS_HALF, mTop - CROSS_HALF, mLeft + CROSS_HALF, mTop + CROSS_HALF, mCrossPaint);
            canvas.drawLine(mLeft - CROSS_HALF, mTop + CROSS_HALF, mLeft + CROSS_HALF, mTop - CROSS_HALF, mCrossPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no bitmap every touch is refused and passes to the views below.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Checked before the rectangle test, so a touch just outside the bitmap still
                // deletes. For example, with the corner at (102,102), a touch at (110,95) is
                // hypot(8, -7) ≈ 10.6 px away, which is within 30.
                if (mInEdit && Math.hypot(x - mLeft, y - mTop) <= DELETE_RADIUS) {
                    if (mListener != null) {
                        mListener.onDeleteClick();
                    }
                    return true;
                }
                mRect.set(mLeft, mTop, mLeft + mBitmap.getWidth(), mTop + mBitmap.getHeight());
                if (!mRect.contains(x, y)) {
                    // Outside the sticker: let the views below handle the touch.
                    return false;
                }
                // onTop is sent on every touch that grabs the sticker, and onEdit only when it is
                // not yet in edit, so touching a selected sticker again only drags it.
                if (mListener != null) {
                    mListener.onTop(this);
                    if (!mInEdit) {
                        mListener.onEdit(this);
                    }
                }
                mDragging = true;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                // Moves by the change since the last event: with the last point at (150,150) and
                // this one at (160,148), the corner shifts by (10,-2).
                mLeft += x - mLastX;
                mTop += y - mLastY;
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            // Both end the drag and consume the event, whether or not a drag was running.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is
                // running.
                return mDragging;
        }
    }
}

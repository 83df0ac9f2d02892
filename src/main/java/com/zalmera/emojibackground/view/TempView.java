/*
 * Custom view that draws its own copy of a bitmap through a matrix supplied by the caller. Nothing
 * is drawn until setMatrix supplies a non-null matrix, and setBitmap must be called before that,
 * because onDraw draws the bitmap whenever a matrix is set. Both setters invalidate the view to
 * trigger a redraw.
 */
package com.zalmera.emojibackground.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TempView extends View {

    public Paint paint;
    public Bitmap bitmap;
    public Matrix matrix;

    public TempView(Context context) {
        super(context);
        initPaint();
    }

    public TempView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TempView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {

        // FILTER_BITMAP_FLAG smooths the bitmap when the matrix scales or rotates it.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Stores a mutable ARGB_8888 copy, so later changes to the caller's bitmap do not appear
        // here.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        this.invalidate();
    }
}

/*
 * A custom Android view that shows a source bitmap fitted to the view and lets the user draw or
 * erase strokes on a separate overlay bitmap, with two-finger pinch zoom and pan. setBitmap must
 * be called before the first layout, because onSizeChanged reads the source to allocate the
 * overlay, compute the fit transform and build the preview shader bitmaps. Touch points are mapped
 * through the inverse of the shared matrix into bitmap coordinates and collected in a path. onDraw
 * previews that path with shaderPaint, and the path is committed to the overlay with strokePaint
 * when the finger lifts. getFinalBitmap composites the source and the overlay at full resolution.
 */
package com.zalmera.editor.tools.draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

import com.zalmera.emojibackground.R;

public class DrawView extends View {
    /**
     * Source-sized bitmap whose interior, inset by one pixel, holds the current draw color. With
     * CLAMP tiling, points outside the image sample a transparent edge pixel, so the preview
     * stroke shows nothing there.
     */
    public Bitmap tileBitmap;
    public Canvas tileCanvas;

    public Context context;

    /**
     * Stroke width in dp; it passes through dpToPx before reaching any paint, and it equals
     * baseStrokeWidth divided by zoomScale.
     */
    public float strokeWidthPx = 10;
    public float baseStrokeWidth = strokeWidthPx;

    public Bitmap sourceBitmap;

    /**
     * Overlay that receives committed strokes. It is the same size as the source and starts
     * transparent.
     */
    public Bitmap drawnBitmap;
    public Canvas drawnCanvas;

    public Paint fillPaint;

    public Path path;
    public Paint bitmapPaint;

    public Paint strokePaint;
    public Paint shaderPaint;
    public Bitmap shrunkBitmap;
    /**
     * Copy of the source with a one-pixel transparent border, used as the erase-mode preview
     * shader.
     */
    public Bitmap offsetBitmap;

    public float fitScale = 1;
    public float baseScale = 1;

    /**
     * Pan in view pixels. These values are read and clamped only in onSizeChanged.
     */
    public float offsetX = 0, offsetY = 0;

    /**
     * Maps bitmap coordinates to view coordinates. onSizeChanged rebuilds it, the pinch and scroll
     * listeners append to it, and touch handling inverts it.
     */
    public Matrix matrix = new Matrix();

    /**
     * Cumulative pinch zoom relative to the fitted scale; onSizeChanged resets it to 1.
     */
    public float zoomScale = 1f;
    public float minZoom = 0.5f;
    public float maxZoom = 5f;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * While true, touches go only to the gesture detectors; it is cleared on ACTION_UP.
     */
    public boolean zoomMode;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The overlay is created once, so strokes survive later size changes.
        if (drawnBitmap == null) {
            drawnBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            drawnCanvas = new Canvas(drawnBitmap);
        }

        // Example: a 2000x1000 source in a 1000x1000 view gives scaleX 2 and scaleY 1, so fitScale
        // is 0.5 and the image shows at 1000x500.
        float scaleX = (float) sourceBitmap.getWidth() / (float) getWidth();
        float scaleY = (float) sourceBitmap.getHeight() / (float) getHeight();

        fitScale = 1f / Math.max(scaleX, scaleY);
        baseScale = fitScale;

        // The translations are in bitmap units because postTranslate is applied before postScale.
        float translateX = offsetX / baseScale;
        float translateY = offsetY / baseScale;

        if (sourceBitmap.getWidth() * baseScale > getWidth()) {
            float limit = -(sourceBitmap.getWidth() * baseScale - getWidth());
            if (offsetX < limit) {
                offsetX = limit;
                translateX = offsetX / baseScale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                translateX = offsetX / baseScale;
            }
        } else {
            // Centres the image horizontally. For a 500-pixel scaled width in a 1000-pixel view at
            // scale 0.5, translateX is (1000-500)/2/0.5 = 500, which the scale turns back into 250
            // view pixels.
            translateX = (getWidth() - sourceBitmap.getWidth() * baseScale) / 2f / baseScale;
        }
        if (sourceBitmap.getHeight() * baseScale > getHeight()) {
            float limit = -(sourceBitmap.getHeight() * baseScale - getHeight());
            if (offsetY < limit) {
                offsetY = limit;
                translateY = offsetY / baseScale;
            }
            if (offsetY > 0) {
                offsetY = 0;
                translateY = offsetY / baseScale;
            }
        } else {
            translateY = (getHeight() - sourceBitmap.getHeight() * baseScale) / 2f / baseScale;
        }

        // Rebuilding the matrix discards any zoom and pan, which is why zoomScale and the stroke
        // width are reset right after.
        matrix = new Matrix();
        matrix.postTranslate(translateX, translateY);
        matrix.postScale(baseScale, baseScale);

        zoomScale = 1f;
        strokeWidthPx = baseStrokeWidth / zoomScale;
        strokePaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        shaderPaint.setStrokeWidth(dpToPx(strokeWidthPx, context));

        //bitmaps used as stroke shaders for the erase and draw modes
        shrunkBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() - 2, sourceBitmap.getHeight() - 2, Bitmap.Config.ARGB_8888);
        Canvas shrunkCanvas = new Canvas(shrunkBitmap);
        shrunkCanvas.drawBitmap(sourceBitmap, -1, -1, bitmapPaint);

        offsetBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offsetCanvas = new Canvas(offsetBitmap);
        offsetCanvas.drawBitmap(shrunkBitmap, 1, 1, bitmapPaint);

        tileBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        tileCanvas = new Canvas(tileBitmap);

        // shrunkBitmap is reused as a solid white fill, so the tile starts white to match
        // strokePaint's initial color.
        shrunkBitmap.eraseColor(Color.WHITE);
        tileCanvas.drawBitmap(shrunkBitmap, 1, 1, bitmapPaint);

        // The view starts in draw mode.
        shaderPaint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) zoomMode = false;
        } else {
            // The inverse converts view coordinates to overlay pixels. With a 500 translate and
            // 0.5 scale, view x 350 maps to 350/0.5-500 = 200.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] touchPoint = new float[2];
            touchPoint[0] = event.getX();
            touchPoint[1] = event.getY();
            inverse.mapPoints(touchPoint);

            int x = (int) touchPoint[0];
            int y = (int) touchPoint[1];

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // The detectors also see the first finger, so they have the gesture start if a
                    // second finger follows.
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    onStrokeBoundary();
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    break;
                // A second finger switches to zoom and drops the partial stroke without committing
                // it.
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    zoomMode = true;
                    path.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchMove(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    touchUp();
                    onStrokeBoundary();
                    break;
                default:
                    // Any other action is consumed without a redraw.
                    return true;
            }
        }

        invalidate();
        return true;
    }

    public DrawView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    //fill the stroke shader bitmap with the given color
    private void setShaderColor(int color) {
        shrunkBitmap.eraseColor(color);
        tileCanvas.drawBitmap(shrunkBitmap, 1, 1, bitmapPaint);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public final int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Called by every constructor, so the paints and detectors exist before onSizeChanged uses
     * them.
     */
    public final void initPaints() {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        path = new Path();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        //paint for drawing
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFFFFFFF);
        strokePaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        //paint for the stroke in progress
        shaderPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setColor(0xFFFFFFFF);
        shaderPaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        shaderPaint.setStrokeCap(Paint.Cap.ROUND);
        shaderPaint.setStrokeJoin(Paint.Join.ROUND);

        //fill paint in the editor background color
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(getResources().getColor(R.color.editor_backgroundColor));
        fillPaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Only stores the bitmap; the view must not be laid out before this call, because
     * onSizeChanged dereferences it.
     */
    public void setBitmap(Bitmap sourceBitmap, ProgressBar progressBar) {
        this.sourceBitmap = sourceBitmap;
    }

    public void useDrawMode() {
        strokePaint.setXfermode(null);
        // Removes CLEAR so committed strokes paint again, and makes the preview sample the color
        // tile.
        shaderPaint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void useEraseMode() {
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The preview draws source pixels, so it shows the image as it will look once the overlay
        // is cleared there.
        shaderPaint.setShader(new BitmapShader(offsetBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * Called before each stroke starts and after each stroke is committed; the body does nothing,
     * and the method is public and non-final.
     */
    public void onStrokeBoundary() {

    }

    /**
     * Composites at source resolution regardless of zoom or pan, and returns null when no source
     * is set.
     */
    public Bitmap getFinalBitmap() {
        Bitmap finalBitmap = null;
        if (sourceBitmap != null) {
            finalBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas rotateCanvas = new Canvas(finalBitmap);
            rotateCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            rotateCanvas.drawBitmap(drawnBitmap, 0, 0, bitmapPaint);
        }
        return finalBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applies fit, zoom and pan. The overlay is drawn over the source, with the live path on
        // top.
        canvas.concat(matrix);

        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            canvas.drawBitmap(drawnBitmap, 0, 0, bitmapPaint);
            canvas.drawPath(path, shaderPaint);
        }
    }

    public float lastX, lastY;

    public void setDrawColor(int color) {
        strokePaint.setXfermode(null);
        strokePaint.setColor(color);
        // Repaints the tile interior in the new color before rebinding the shader.
        setShaderColor(color);
        shaderPaint.setShader(new BitmapShader(tileBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setStrokeWidth(int width) {
        // Width 0 gives 5 dp and width 3 gives 20 dp. Dividing by zoomScale keeps the on-screen
        // width steady: at zoom 2, 20 becomes 10 bitmap-space dp.
        baseStrokeWidth = 5 * (width + 1);
        strokeWidthPx = baseStrokeWidth / zoomScale;
        strokePaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        shaderPaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        invalidate();
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Moves under 4 bitmap units on both axes are ignored. Each curve uses the last point as
        // its control point and ends at the midpoint, which smooths the line.
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
            lastX = x;
            lastY = y;
        }
    }

    private void touchUp() {
        // Ends the path at the last accepted point, commits it, and resets it so the preview
        // disappears.
        path.lineTo(lastX, lastY);
        drawnCanvas.drawPath(path, strokePaint);
        path.reset();
    }

    public void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = scaleDetector.getScaleFactor();
            float newZoom = zoomScale * scaleFactor;
            // A factor that would push the zoom to minZoom or below, or above maxZoom, is ignored
            // entirely and leaves the matrix unchanged.
            if (newZoom > minZoom && newZoom <= maxZoom) {
                zoomScale = newZoom;
                Matrix transformationMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Scales about the focus point in view coordinates. postConcat applies this after
                // the existing transform, in screen space.
                transformationMatrix.postTranslate(-focusX, -focusY);
                transformationMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                transformationMatrix.postTranslate(focusX, focusY);
                matrix.postConcat(transformationMatrix);

                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The stroke width is updated only once, when the pinch ends.
            strokeWidthPx = baseStrokeWidth / zoomScale;
            strokePaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
            shaderPaint.setStrokeWidth(dpToPx(strokeWidthPx, context));
        }
    }

    public class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, hence the negation to
            // pan in view pixels.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }
}

/*
 * Implements a colour-splash editor: a grey copy of the source image sits as an opaque mask over
 * it, and finger strokes paint pixels from a chosen shader bitmap back into that mask. setBitmap
 * must supply the image before the view is first sized, because onSizeChanged builds the grey
 * copy, the mask and a fit-to-view matrix from it. onTouchEvent maps each touch through the
 * inverse of that matrix into bitmap pixels, grows a Path, and commits it to the mask on lift,
 * while onDraw shows source, mask and the live stroke through the same matrix. A second finger
 * switches to zoom mode, where the scale and scroll listeners change the matrix and resize the
 * brush.
 */
package com.zalmera.editor.tools.splash.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class SplashView extends View {

    /**
     * Full-colour image; onSizeChanged dereferences it without a null check, so it must be set
     * before layout.
     */
    public Bitmap sourceBitmap; // source
    /**
     * Desaturated copy that fills the mask at first and feeds useGrayBitmap.
     */
    public Bitmap grayBitmap;

    /**
     * Source-sized layer drawn over the source; committed strokes land here, and it is created
     * only once so strokes survive later size changes.
     */
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Paint strokePaint;
    public Paint maskPaint;

    /**
     * Preview layer for the stroke in progress, reallocated on the first frame after each
     * finger-down.
     */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;

    public BitmapShader shader;
    public Paint bitmapPaint;
    public Context context;
    public ProgressBar progressBar;
    public GestureDetector gestureDetector;

    /**
     * Brush width in dp for the current zoom; baseStrokeWidth is the width at zoom 1.
     */
    public float strokeWidth = 25f;
    public float baseStrokeWidth = 25f;
    /**
     * started is true from finger-down until the first move and tells onDraw to allocate a blank
     * preview; drawing is true during moves so onDraw renders the path.
     */
    public boolean drawing = false;
    public boolean started = false;
    public Path path;
    public float fitScale = 1f;
    public float scale = 1f;
    /**
     * Maps bitmap coordinates to view coordinates; drawing and touch mapping both rely on it.
     */
    public Matrix matrix = new Matrix();

    // ---------- ZOOM variables ----------
    public ScaleGestureDetector scaleDetector;
    /**
     * Product of accepted pinch factors since the last size change; only used to size the brush.
     */
    public float zoom = 1f;
    public float minZoom = 0.5f;
    public float maxZoom = 10f;
    public boolean zoomMode = false; // two-finger detected

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A factor is kept only if the result lies in (minZoom, maxZoom]: at zoom 9 a factor
            // of 1.2 gives 10.8, which is rejected and leaves the matrix untouched.
            float newZoom = zoom * scaleDetector.getScaleFactor();
            if (newZoom > minZoom && newZoom <= maxZoom) {
                zoom = newZoom;
                Matrix zoomMatrix = new Matrix();
                float cx = scaleDetector.getFocusX();
                float cy = scaleDetector.getFocusY();
                // Moving the focus to the origin, scaling and moving back scales about the
                // fingers' midpoint; postConcat applies this in view space after the existing
                // transform.
                zoomMatrix.postTranslate(-cx, -cy);
                zoomMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                zoomMatrix.postTranslate(cx, cy);
                matrix.postConcat(zoomMatrix);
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
            // The path is drawn in bitmap space under the zoomed matrix, so dividing by zoom keeps
            // the on-screen width steady. At zoom 2 the width is 12.5dp, which is 25px at density
            // 2. This runs only when the pinch ends.
            strokeWidth = baseStrokeWidth / zoom;
            strokePaint.setStrokeWidth(dpToPx(strokeWidth,context));
            maskPaint.setStrokeWidth(dpToPx(strokeWidth , context));
        }
    }

    public class GestureListener implements GestureDetector.OnGestureListener {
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
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are the previous position minus the current one, so they are
            // negated to make the image follow the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }


    public SplashView(Context context) {
        super(context);
        // The context is stored before initPaints, which needs it for the detectors and for dp
        // conversion.
        this.context = context;

        initPaints();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaints();
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initPaints();
    }


    public final int dpToPx(float dp, Context context) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 25dp at density
        // 2.625 gives 65.625 + 0.5, which becomes 66.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmpGrayscale);

        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns every colour grey and leaves alpha as it is.
        cm.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(filter);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return bmpGrayscale;
    }

    /**
     * Both brushes get round caps and joins plus a 5px normal blur for soft edges; neither has a
     * shader until onSizeChanged.
     */
    public final void initPaints() {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        path = new Path();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(strokeWidth,context));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC replaces the destination pixels under the live stroke, alpha included, with shader
        // colour instead of blending.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        maskPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
    }

    /**
     * Clearing started stops onDraw from reallocating the preview after the first move; x and y
     * are already bitmap pixels.
     */
    public final synchronized void continueStroke(float x, float y) {
        drawing = true;
        started = false;
        path.lineTo(x, y);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The mutable ARGB_8888 copy is drawn through the desaturating filter into a new bitmap.
        grayBitmap = toGrayscale(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // This resets both brushes to the source shader, replacing any set earlier by
        // useGrayBitmap or setMultiColorMode.
        maskPaint.setShader(shader);
        strokePaint.setShader(shader);

        if (maskBitmap == null) {
            maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            maskCanvas.drawBitmap(grayBitmap, 0, 0, null);
        }

        Bitmap img = sourceBitmap;
        // Picks the scale whose larger side fits: for a 2000x1000 bitmap in a 1000x1000 view the
        // ratios are 2 and 1, so fitScale is 0.5.
        fitScale = 1f / Math.max((float) img.getWidth() / getWidth(), (float) img.getHeight() / getHeight());
        scale = fitScale;

        // postTranslate is applied before postScale, so offsets are held in bitmap units and view
        // pixels are divided by scale.
        float x = translateX / scale;
        float y = translateY / scale;

        // When the scaled image overflows, translateX is clamped to the range from -(overflow) to
        // 0; otherwise the image is centred.
        if (img.getWidth() * scale > getWidth()) {
            float maxX = -(img.getWidth() * scale - getWidth());
            if (translateX < maxX) {
                translateX = maxX;
                x = translateX / scale;
            }
            if (translateX > 0) {
                translateX = 0;
                x = translateX / scale;
            }
        } else {
            x = (getWidth() - img.getWidth() * scale) / 2f / scale;
        }



        if (img.getHeight() * scale > getHeight()) {
            float minY = -(img.getHeight() * scale - getHeight());
            if (translateY < minY) {
                translateY = minY;
                y = translateY / scale;
            }
            if (translateY > 0) {
                translateY = 0;
                y = translateY / scale;
            }
        } else {
            // In the 2000x1000 example the height is (1000 - 500) / 2 / 0.5 = 500 bitmap units,
            // which becomes 250 view pixels after the scale.
            y = (getHeight() - img.getHeight() * scale) / 2f / scale;
        }

        // The matrix is rebuilt from scratch, so any earlier pan and zoom is discarded, and the
        // brush returns to its base width.
        matrix = new Matrix();
        matrix.postTranslate(x, y);
        matrix.postScale(scale, scale);

        zoom = 1f;
        strokeWidth = baseStrokeWidth / zoom;
        strokePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        maskPaint.setStrokeWidth(dpToPx(strokeWidth, context));
    }

    // -------- setter --------
    public void setBitmap(Bitmap bmp, ProgressBar progressBar) {
        this.sourceBitmap = bmp;
        this.progressBar = progressBar;
    }

    public void setZoomMode(boolean enabled) {
        this.zoomMode = enabled;
    }

    public void setProgressVisible(boolean visible) {
        if (this.progressBar != null)
            this.progressBar.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Each mode swaps the shader on both brushes; strokes already committed keep their stored mask
     * pixels.
     */
    public void useOriginalBitmap() {
        strokePaint.setXfermode(null);
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        strokePaint.setShader(shader);
    }

    public void useGrayBitmap() {
        strokePaint.setXfermode(null);
        shader = new BitmapShader(grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        strokePaint.setShader(shader);
    }

    public void setMultiColorMode(Bitmap bitmap) {
        strokePaint.setXfermode(null);
        // The shader is anchored at the bitmap origin, and CLAMP repeats edge pixels wherever the
        // given bitmap is smaller than the source.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        strokePaint.setShader(shader);
    }

    /**
     * Composites at full resolution, ignoring the view matrix, in the same layer order as onDraw;
     * returns null with no source, and an uncommitted stroke is not included.
     */
    public Bitmap getFinalBitmap() {
        Bitmap output = sourceBitmap;
        if (output != null) {
            output = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // gambar asli
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

            // gambar grayscale
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

        }
        return output;
    }

    // -------- drawing --------
    public float translateX = 0;
    public float translateY = 0;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Concatenating first lets every layer below be drawn in bitmap coordinates.
        canvas.concat(matrix);

        if (sourceBitmap != null) {
            // gambar asli dulu
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

            // gambar grayscale
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

            // At a new stroke only a blank preview is allocated; nothing is drawn on it this
            // frame.
            if (started) {
                resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                resultCanvas = new Canvas(resultBitmap);
            } else if (drawing && this.resultCanvas != null) {
                // The white fill is opaque, and SRC_OUT keeps source only where the destination is
                // transparent, so the mask draw leaves the layer transparent before the path is
                // painted with maskPaint.
                this.resultCanvas.drawColor(Color.WHITE);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                this.resultCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

                // Resetting the mode lets bitmapPaint draw the preview onto the view with normal
                // blending.
                bitmapPaint.setXfermode(null);
                this.resultCanvas.drawPath(path, maskPaint);

                canvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In zoom mode every event goes to the detectors; the unmasked action equals ACTION_UP
        // only when the last finger lifts, which ends zoom mode.
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) zoomMode = false;
        } else {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] points = new float[]{event.getX(), event.getY()};
            // With the 2000x1000 example matrix, a touch at view (500, 250) maps to bitmap (1000,
            // 0).
            inverse.mapPoints(points);
            int ix = (int) points[0]; // x in the bitmap
            int iy = (int) points[1];
            float x = ix;
            float y = iy;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    started = true;
                    setProgressVisible(true);
                    path.moveTo(x, y);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    started = false;
                    drawing = false;
                    // Commits the finished stroke into the mask, then empties the path so the next
                    // stroke starts fresh.
                    maskCanvas.drawPath(path, strokePaint);
                    path.reset();
                    setProgressVisible(false);
                    break;
                }
                case MotionEvent.ACTION_POINTER_DOWN:
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    // A second finger abandons the current stroke without committing it, and later
                    // events go to the detectors until the last finger lifts.
                    zoomMode = true;
                    started = false;
                    drawing = false;
                    path.reset();
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(x, y);
                    break;
                default:
                    // Other actions are consumed without a redraw.
                    return true;
            }

            invalidate();
        }
        return true;
    }

}

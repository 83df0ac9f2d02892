/*
 * Lets the user edit a selection mask over an image with finger strokes, and shows the masked
 * result. setBitmaps must run before layout. It builds a solid red bitmap the size of the photo, a
 * red mask that keeps the given mask's alpha, and an empty result bitmap, and onSizeChanged then
 * reads the source bitmap to fit it into the view. Single-finger strokes are mapped through the
 * inverse of the shared matrix into bitmap coordinates, previewed on the result in onDraw and
 * drawn onto the mask on lift. A second finger switches to zoom mode, where the two gesture
 * detectors scale and pan that matrix and report it to the hosting EraseActivity.
 */
package com.zalmera.emojibackground.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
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

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.EraseActivity;

public class EraserView extends View {
    public Context context;
    /**
     * Red bitmap whose alpha marks the kept area. clearMask swaps in a new instance, so maskCanvas
     * must be rebuilt to wrap the current one.
     */
    public Bitmap maskBitmap;
    /**
     * Redrawn in full on each onDraw as the red source cut to the mask's alpha, plus the stroke in
     * progress. getFinalBitmap returns it.
     */
    public Bitmap resultBitmap;
    /**
     * Copy of the photo erased to opaque red, so it carries only the photo's size. onDraw draws
     * nothing while it is null.
     */
    public Bitmap sourceBitmap;
    /**
     * Shader over a red copy of the source, so that with useShaderBrush strokes paint red back
     * into the mask.
     */
    public Shader brushShader;
    public Canvas maskCanvas;
    public Paint bitmapPaint;
    public Paint maskPaint;
    public Paint strokePaint;
    public Path strokePath;
    public GestureDetector gestureDetector;
    public Canvas resultCanvas;
    /**
     * Brush width before zoom. The paint width is this divided by zoomScale, because paths are
     * drawn in bitmap coordinates.
     */
    public float strokeSize;
    public ScaleGestureDetector scaleDetector;
    public Paint patternPaint;

    /**
     * Last accepted point of the path, in bitmap coordinates. It serves as the quad control point
     * and the final lineTo target.
     */
    public float lastX;
    public float lastY;

    /**
     * When true, touches feed the gesture detectors instead of drawing. A second pointer or
     * setZoomMode sets it, and the next ACTION_UP clears it.
     */
    public boolean zoomMode;
    /**
     * If this or moving is set, onDraw previews the path in progress. finishStroke clears both.
     */
    public boolean touchDown;
    public boolean moving;

    /**
     * Maps bitmap coordinates to view coordinates. onDraw concatenates it, and touch points are
     * mapped back through its inverse.
     */
    public Matrix matrix;
    /**
     * Fit-to-view scale set in onSizeChanged. Zooming does not change it, and EraseActivity sizes
     * the brush preview by it.
     */
    public float scale;
    public float offsetX;
    public float offsetY;
    public float baseScale;

    /**
     * Zoom relative to the fitted scale. ScaleListener keeps it inside (minZoom, maxZoom], and a
     * size change resets it to 1.
     */
    public float zoomScale;
    public float minZoom;
    public float maxZoom ;


    public EraserView(Context context) {
        super(context);
        this.lastX = 0;
        this.lastY = 0;
        this.zoomMode = false;
        this.touchDown = false;
        this.moving = false;
        this.strokeSize = 25;
        this.baseScale = 1;
        this.scale = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.matrix = new Matrix();
        this.zoomScale = 1.0f;
        this.minZoom = 0.5f;
        this.maxZoom = 10.0f;
        this.context = context;
        initPaints();
    }

    public EraserView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lastX = 0;
        this.lastY = 0;
        this.zoomMode = false;
        this.touchDown = false;
        this.moving = false;
        this.strokeSize = 25;
        this.baseScale = 1;
        this.scale = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.matrix = new Matrix();
        this.zoomScale = 1.0f;
        this.minZoom = 0.5f;
        this.maxZoom = 10.0f;
        this.context = context;
        initPaints();
    }

    public EraserView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lastX = 0;
        this.lastY = 0;
        this.zoomMode = false;
        this.touchDown = false;
        this.moving = false;
        this.strokeSize = 25;
        this.baseScale = 1;
        this.scale = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.matrix = new Matrix();
        this.zoomScale = 1.0f;
        this.minZoom = 0.5f;
        this.maxZoom = 10.0f;
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Initialise gesture detectors for zoom and drag
        this.scaleDetector = new ScaleGestureDetector(this.context, new EraserView.ScaleListener());
        this.gestureDetector = new GestureDetector(this.context, new EraserView.GestureListener());

        this.patternPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.patternPaint.setStyle(Paint.Style.FILL);
        this.patternPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_b), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        this.maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the destination only where the drawn bitmap has alpha, so drawing the mask
        // over the red source cuts the source to the mask's shape.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        this.strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setStrokeWidth(this.strokeSize);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAlpha(0xFF);
        this.strokePaint.setColor(0xFFFFFFFF); // white
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // A radius of 12.5 is what setHardness gives for a value of 50 (50 / 4).
        this.strokePaint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));
        this.strokePath = new Path();
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);

        // Compute initial image offset & scale
        Bitmap bitmap = this.sourceBitmap;
        // The larger of the width and height ratios decides the fit. For a 2000x1000 bitmap in a
        // 1000x1000 view the ratios are 2 and 1, so the scale is 1 / 2 = 0.5.
        this.baseScale = 1.0f / Math.max(((float) bitmap.getWidth()) / ((float) getWidth()), ((float) bitmap.getHeight()) / ((float) getHeight()));
        this.scale = this.baseScale;
        // The local offsets are divided by the scale because the matrix translates before it
        // scales; the fields stay in view pixels.
        float offsetX = this.offsetX / this.scale;
        float offsetY = this.offsetY / this.scale;

        // When the scaled image is wider than the view, offsetX is clamped between minus the
        // overflow and 0, so no gap shows at either edge.
        if (((float) bitmap.getWidth()) * this.scale > ((float) getWidth())) {
            float width = -((((float) bitmap.getWidth()) * this.scale) - ((float) getWidth()));
            if (this.offsetX < width) {
                this.offsetX = width;
                offsetX = this.offsetX / this.scale;
            }

            if (this.offsetX > 0.0f) {
                this.offsetX = 0.0f;
                offsetX = this.offsetX / this.scale;
            }
        } else {
            // Otherwise the image is centred horizontally.
            offsetX = ((((float) getWidth()) - (((float) bitmap.getWidth()) * this.scale)) / 2.0f) / this.scale;
        }
        if (((float) bitmap.getHeight()) * this.scale > ((float) getHeight())) {
            float height = -((((float) bitmap.getHeight()) * this.scale) - ((float) getHeight()));
            if (this.offsetY < height) {
                this.offsetY = height;
                offsetY = this.offsetY / this.scale;
            }

            if (this.offsetY > 0.0f) {
                this.offsetY = 0.0f;
                offsetY = this.offsetY / this.scale;
            }
        } else {
            // In the example, the height 1000 * 0.5 = 500 is shorter than the view, so offsetY =
            // (1000 - 500) / 2 / 0.5 = 500, which the later scale turns into 250 view pixels. The
            // width fills the view exactly, giving offsetX = 0.
            offsetY = ((((float) getHeight()) - (((float) bitmap.getHeight()) * this.scale)) / 2.0f) / this.scale;
        }

        // Set image matrix with translation & scale
        this.matrix = new Matrix();
        // Because translate comes before scale, the translation is multiplied by the scale. This
        // is why the offsets were divided by it.
        this.matrix.postTranslate(offsetX, offsetY);
        this.matrix.postScale(this.scale, this.scale);
        this.zoomScale = 1.0f;
        ((EraseActivity) this.context).onMatrixChanged(this.matrix);
        // A size change resets the zoom, so the brush width goes back to strokeSize.
        this.strokePaint.setStrokeWidth(this.strokeSize / this.zoomScale);
    }

    /**
     * Must run before the view is laid out, since onSizeChanged reads sourceBitmap. The first
     * bitmap sets the size of every bitmap built here, and the second, when not null, supplies the
     * mask shape.
     */
    public void setBitmaps(Bitmap bitmap, Bitmap bitmap2) {

        // Create mutable source bitmap filled with red
        Bitmap bitmap3 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Only the photo's size survives; every pixel becomes opaque red.
        bitmap3.eraseColor(0xFFFF0000);
        this.sourceBitmap = bitmap3;

        // Create mutable mask bitmap, tinted red where it is opaque

        if (bitmap2 != null) {
            // Use provided mask
            Bitmap bitmap6 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
            Canvas  canvas2 = new Canvas(bitmap6);
            canvas2.drawBitmap(bitmap6, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
            // SRC_IN recolours every pixel red while keeping its alpha, so only the mask's
            // transparency carries over.
            canvas2.drawColor(0xFFFF0000, PorterDuff.Mode.SRC_IN);
            this.maskBitmap = bitmap6;
        } else {
            // No mask provided, derive one from the source bitmap
            Bitmap bitmap6 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas2 = new Canvas(bitmap6);
            canvas2.drawBitmap(bitmap6, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
            canvas2.drawColor(0xFFFF0000, PorterDuff.Mode.SRC_IN);
            this.maskBitmap = bitmap6;
        }

        // Create brush shader from a copy of the source bitmap
        this.brushShader = new BitmapShader(this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.strokePaint.setShader(null);
        // Starts in clear mode, where a stroke removes alpha from the mask under it, softened at
        // the edges by the blur.
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Create transparent empty result bitmap
        this.resultBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Stays transparent until the first onDraw fills it.
        this.resultBitmap.eraseColor(0x00000000);

        // Create masking canvas
        this.maskCanvas = new Canvas(this.maskBitmap);

    }


    /**
     * Switches the brush to erasing mask alpha. useShaderBrush switches it back to painting red.
     */
    public void resetBrush() {
        // Set clear brush
        this.strokePaint.setShader(null);
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void useShaderBrush() {
        // Set shader brush
        this.strokePaint.setShader(this.brushShader);
        this.strokePaint.setXfermode(null);
    }

    /**
     * Inverts the mask. A fresh opaque red bitmap has the old mask punched out with DST_OUT, so
     * kept pixels become clear and clear ones become red; partial alpha a becomes 255 minus a.
     */
    public void clearMask() {

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        Bitmap bitmap2 = Bitmap.createBitmap(this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);

        canvas.drawColor(0xFFFF0000);
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint);
        this.maskBitmap = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
        // maskCanvas is rebuilt because it still wraps the old bitmap, and strokes drawn through
        // it would not reach the new mask.
        this.maskCanvas = new Canvas(this.maskBitmap);

        invalidate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // In zoom mode, pass events to the zoom and pan detectors
        if (this.zoomMode) {
            this.scaleDetector.onTouchEvent(motionEvent);
            this.gestureDetector.onTouchEvent(motionEvent);
            // Only a full lift leaves zoom mode. finishStroke still sees zoomMode as true here, so
            // it discards the path instead of drawing it.
            int action = (motionEvent.getAction() & MotionEvent.ACTION_MASK);
            if (action != MotionEvent.ACTION_UP) {
                return true;
            }
            finishStroke();
            this.zoomMode = false;
            postInvalidate();
            return true;
        }

        // Compute motion point - inverse matrix
        Matrix inverse = new Matrix();
        // Mapping through the inverse matrix turns view touches into bitmap pixels, so strokes
        // land in the right place whatever the zoom and pan.
        this.matrix.invert(inverse);
        float[] fArr = new float[]{motionEvent.getX(), motionEvent.getY()};
        inverse.mapPoints(fArr);
        // Truncated to whole bitmap pixels.
        int i = (int) fArr[0];
        int i2 = (int) fArr[1];

        // Gesture type handler
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            // A new stroke starts. The same Path object is reused and is reset
            // in finishStroke.
            case MotionEvent.ACTION_DOWN:
                float y = (float) i2;

                if (this.strokePath == null) {
                    this.strokePath = new Path();
                }
                this.lastX = (float) i;
                this.lastY = y;
                this.strokePath.moveTo(this.lastX, this.lastY);
                this.touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = (float) i;
                float y2 = (float) i2;

                float dx = Math.abs(x - this.lastX);
                float dy = Math.abs(y2 - this.lastY);
                // A move under 4 bitmap pixels on both axes adds nothing and leaves lastX and
                // lastY at the last accepted point. Small moves therefore add up until one axis
                // reaches 4.
                if (dx >= 4.0f || dy >= 4.0f) {
                    // Curves to the midpoint, using the previous point as control, to smooth the
                    // line. From (0,0) to (10,0) the path gains a quad ending at (5,0).
                    this.strokePath.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0f, (this.lastY + y2) / 2.0f);
                    this.lastX = x;
                    this.lastY = y2;
                }
                this.moving = true;
                // Clearing touchDown does not stop the preview, because moving is now set.
                this.touchDown = false;
                break;
            // A second finger ends drawing until the next ACTION_UP.
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer switches to zoom mode
                this.zoomMode = true;
                // The path in progress stays untouched until ACTION_UP, where finishStroke drops
                // it because zoomMode is now true.
                this.scaleDetector.onTouchEvent(motionEvent);
                this.gestureDetector.onTouchEvent(motionEvent);
                return true;
            // Other actions, such as ACTION_CANCEL, are consumed without changing the path or
            // redrawing.
            default:
                return true;
        }
        postInvalidate();
        return true;
    }

    /**
     * This commits the path to the mask unless zoom mode is on, and always resets the path.
     */
    public final void finishStroke() {

        // Draw path to maskCanvas
        this.touchDown = false;
        this.moving = false;
        if (!this.zoomMode) {
            // The closing lineTo reaches past the last quad midpoint to the last point. For a
            // single tap it gives a zero-length segment that the round cap draws as a dot.
            this.strokePath.lineTo(this.lastX, this.lastY);
            // Drawn in bitmap coordinates with the current brush mode, width, alpha and blur.
            this.maskCanvas.drawPath(this.strokePath, this.strokePaint);
        }
        this.strokePath.reset();

    }

    public Bitmap getFinalBitmap() {
        return this.resultBitmap;
    }

    public boolean getZoomMode() {
        return this.zoomMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Everything after this draws in bitmap coordinates, so the result bitmap goes at 0,0.
        canvas.concat(this.matrix);

        if (this.sourceBitmap != null) {
            // Temporarily draw masked stencil to result bitmap
            this.resultCanvas = new Canvas(this.resultBitmap);
            // The opaque red source overwrites the whole result, replacing the previous frame,
            // before the mask cuts it back.
            this.resultCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, this.bitmapPaint);
            this.resultCanvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
            if ((this.moving || this.touchDown) && this.strokePath != null) {
                // The stroke is only previewed here. The mask changes when finishStroke draws it.
                this.resultCanvas.drawPath(this.strokePath, this.strokePaint);
            }
            canvas.drawBitmap(this.resultBitmap, 0.0f, 0.0f, this.bitmapPaint);
        }
    }

    /**
     * The blur radius is a quarter of the value, so 40 gives 10. A value of 0 becomes 0.1 so the
     * radius stays positive.
     */
    public void setHardness(float f) {

        // Set new brush mask blur filter
        this.strokePaint.setMaskFilter(new BlurMaskFilter(f / 4.0f == 0.0f ? 0.1f : f / 4.0f, BlurMaskFilter.Blur.NORMAL));

    }

    /**
     * Scales a 0 to 100 value to 0 to 255 alpha, so 50 gives (int) 127.5 = 127.
     */
    public void setOpacity(int i) {
        this.strokePaint.setAlpha((int) (((float) i) * 2.55f));
    }

    /**
     * Takes half the given value, divided by the current zoom. For example, 50 at zoomScale 2
     * gives a paint width of 25 / 2 = 12.5 bitmap pixels.
     */
    public void setSize(int i) {
        this.strokeSize = ((float) i) / 2.0f;
        this.strokePaint.setStrokeWidth(this.strokeSize / this.zoomScale);
    }

    public void setZoomMode(boolean z) {
        this.zoomMode = z;
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The detector's factor is relative to the previous event, so multiplying by zoomScale
            // gives the total zoom. For example, 1.1 at zoomScale 2 gives 2.2.
            float scaleFactor = EraserView.this.scaleDetector.getScaleFactor() * EraserView.this.zoomScale;

            // Steps that would leave (0.5, 10] are ignored, so the zoom stops short of a limit
            // rather than clamping to it.
            if (scaleFactor > EraserView.this.minZoom && scaleFactor <= EraserView.this.maxZoom) {
                Matrix matrix;
                EraserView.this.zoomScale = scaleFactor;
                matrix = new Matrix();
                // scaleFactor is reused here to hold the focus x.
                scaleFactor = EraserView.this.scaleDetector.getFocusX();
                float focusY = EraserView.this.scaleDetector.getFocusY();
                // Translate the focus to the origin, scale by this step only, and translate back.
                // Post-concatenating applies the step in view coordinates around the fingers'
                // midpoint.
                matrix.postTranslate(-scaleFactor, -focusY);
                matrix.postScale(EraserView.this.scaleDetector.getScaleFactor(), EraserView.this.scaleDetector.getScaleFactor());
                matrix.postTranslate(scaleFactor, focusY);
                EraserView.this.matrix.postConcat(matrix);
                ((EraseActivity) EraserView.this.context).onMatrixChanged(EraserView.this.matrix);
                EraserView.this.invalidate();
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // The brush width is updated once, when the pinch ends, not on every step.
            EraserView.this.strokePaint.setStrokeWidth(EraserView.this.strokeSize / EraserView.this.zoomScale);
        }
    }

    /**
     * Only scrolling has an effect: it pans the matrix in view pixels.
     */
    public class GestureListener implements GestureDetector.OnGestureListener {
        public GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger. No bounds are applied.
            EraserView.this.matrix.postTranslate(-f, -f2);
            ((EraseActivity) EraserView.this.context).onMatrixChanged(EraserView.this.matrix);
            EraserView.this.invalidate();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }
    }
}

/*
 * Draws the image through ImageViewTouchBase, then paints a radial vignette over the oval area and
 * outlines that oval when showControls is on. Each setter stores its value and invalidates, so
 * onDraw rebuilds the gradient from the current intensity, feather and rect on every redraw.
 */
package com.zalmera.editor.tools.vignette.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * The Vignette tool's image: the picture with an oval vignette over it. Intensity -100..100: positive darkens the
 * edges, negative lightens them. Feather 0..1: how far in from the oval's edge the vignette fades out.
 */
public class VignetteView extends ImageViewTouchBase {

    private final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int intensity = 0;
    private float feather = 0.5f;
    private boolean showControls = true;

    public VignetteView(Context context) {
        this(context, null);
    }

    public VignetteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlPaint.setStyle(Paint.Style.STROKE);
        controlPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        controlPaint.setColor(0xAAFFFFFF);
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        invalidate();
    }

    public void setRect(RectF rect) {
        this.rect.set(rect);
        invalidate();
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty rect, as at the start, means the whole view.
        RectF area = rect.isEmpty() ? new RectF(0, 0, getWidth(), getHeight()) : rect;
        drawVignette(canvas, area);
        if (showControls) {
            canvas.drawOval(area, controlPaint);
        }
    }

    // Transparent inside (1 - feather) of the oval's radius, reaching the full colour at its edge and beyond
    private void drawVignette(Canvas canvas, RectF area) {
        if (intensity == 0 || area.isEmpty()) {
            return;
        }
        // Alpha scales the absolute intensity to 0..255. For example, 50 gives round(127.5) = 128
        // and 100 gives 255; values beyond ±100 are capped at 255.
        int alpha = Math.min(255, Math.round(Math.abs(intensity) * 2.55f));
        int edge = intensity > 0 ? Color.argb(alpha, 0, 0, 0) : Color.argb(alpha, 255, 255, 255);
        // The same colour with alpha 0, so the fade changes only opacity and does not pass through
        // another colour.
        int clear = edge & 0x00FFFFFF;
        // The inner stop is 1 - feather, held to 0..0.999 so the stops keep rising. Feather 0.5
        // gives 0.5, feather 0 gives 0.999, and feather above 1 gives 0.
        float inner = Math.max(0f, Math.min(1f - feather, 0.999f));
        RadialGradient gradient = new RadialGradient(0, 0, 1, new int[]{clear, clear, edge}, new float[]{0f, inner, 1f}, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The gradient is a unit circle at the origin. Scaling by half the width and height and
        // moving it to the centre stretches it to the oval inscribed in area, and CLAMP keeps the
        // edge colour in the corners outside that oval.
        matrix.setScale(area.width() / 2f, area.height() / 2f);
        matrix.postTranslate(area.centerX(), area.centerY());
        gradient.setLocalMatrix(matrix);
        vignettePaint.setShader(gradient);
        canvas.drawRect(area, vignettePaint);
    }
}

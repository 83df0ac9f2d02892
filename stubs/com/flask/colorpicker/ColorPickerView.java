// Stand-in for the QuadFlask colour picker's ColorPickerView (com.flask.colorpicker, not on Maven Central):
// a wheel of colour dots in `density` rings, hue around the circle and saturation outwards (white in the middle).
// A touch selects the nearest dot; lifting the finger reports the colour to the OnColorSelectedListener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int initialColor = Color.WHITE;
    private int selectedColor = Color.WHITE;
    private int selectedRing = 0;
    private int selectedIndex = 0;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        int size = (int) (260 * context.getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        setInitialColor(initialColor);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        // Only one listener is kept here, and a new one replaces the old; the library's view keeps
        // a list that listeners are added to.
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    // Selects the dot nearest to the given colour
    public void setInitialColor(int color) {
        initialColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        selectedRing = Math.round(hsv[1] * (density - 1));
        selectedIndex = Math.round(hsv[0] / 360f * dotsIn(selectedRing)) % dotsIn(selectedRing);
        selectedColor = colorOf(selectedRing, selectedIndex);
        invalidate();
    }

    private int dotsIn(int ring) {
        return ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
    }

    private int colorOf(int ring, int index) {
        return Color.HSVToColor(new float[]{360f * index / dotsIn(ring), ring / (float) (density - 1), 1f});
    }

    private float step() {
        return (Math.min(getWidth(), getHeight()) / 2f) / (density - 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = step();
        for (int ring = 0; ring < density; ring++) {
            for (int i = 0; i < dotsIn(ring); i++) {
                double angle = 2 * Math.PI * i / dotsIn(ring);
                float x = cx + (float) (ring * step * Math.cos(angle));
                float y = cy + (float) (ring * step * Math.sin(angle));
                dotPaint.setColor(colorOf(ring, i));
                canvas.drawCircle(x, y, step * 0.45f, dotPaint);
                if (ring == selectedRing && i == selectedIndex) {
                    canvas.drawCircle(x, y, step * 0.55f, selectionPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        selectedRing = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        selectedIndex = (int) Math.round(angle / (2 * Math.PI) * dotsIn(selectedRing)) % dotsIn(selectedRing);
        selectedColor = colorOf(selectedRing, selectedIndex);
        invalidate();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}

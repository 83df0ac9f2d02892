// Stand-in for the StickerView library's StickerView (com.xiaopo.flying.sticker, not on Maven Central), written from
// the app's calls: a FrameLayout that draws its stickers over its children. A touch selects the sticker under the
// finger and drags it; the selected sticker gets a frame and its corner icons (delete and zoom/rotate by default);
// a second tap in quick succession is a double tap. The frame shows only while a sticker is selected.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean locked;
    private boolean constrained;
    private boolean moved;
    private float downX, downY, lastX, lastY;
    private float[] midPoint = new float[2];
    private float downDistance, downRotation;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xCCFFFFFF);
        iconPaint.setColor(0xFF424242);
        // Default icons, with the icon art the app ships under the library's resource names
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(appDrawable("sticker_ic_close_white_18dp"), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(appDrawable("sticker_ic_scale_white_18dp"), BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        icons.add(deleteIcon);
        icons.add(zoomIcon);
    }

    private Drawable appDrawable(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        // A name missing from the app's resources gives a null drawable, so that icon shows as
        // just the dark circle; the library loads its own bundled drawables.
        return id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
    }

    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0) {
            place(sticker);
        }
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }

    // Centred, at half the view's size
    private void place(Sticker sticker) {
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2f;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
        sticker.placed = true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            if (!sticker.placed && getWidth() > 0) {
                place(sticker);
            }
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] c = handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                float x = c[icon.gravity * 2];
                float y = c[icon.gravity * 2 + 1];
                canvas.drawCircle(x, y, iconRadius, iconPaint);
                if (icon.drawable != null) {
                    icon.drawable.setBounds((int) (x - iconRadius * 0.7f), (int) (y - iconRadius * 0.7f), (int) (x + iconRadius * 0.7f), (int) (y + iconRadius * 0.7f));
                    icon.drawable.draw(canvas);
                }
            }
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        float[] c = handlingSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Scales and turns the current sticker about its centre, following the finger on the zoom icon
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null || downDistance == 0) {
            return;
        }
        float distance = (float) Math.hypot(event.getX() - midPoint[0], event.getY() - midPoint[1]);
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - midPoint[1], event.getX() - midPoint[0]));
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(distance / downDistance, distance / downDistance, midPoint[0], midPoint[1]);
        handlingSticker.matrix.postRotate(rotation - downRotation, midPoint[0], midPoint[1]);
        invalidate();
    }

    // Keeps the sticker's centre inside the view
    private void constrain(Sticker sticker) {
        float[] center = sticker.getMappedCenter();
        float dx = Math.max(0, -center[0]) + Math.min(0, getWidth() - center[0]);
        float dy = Math.max(0, -center[1]) + Math.min(0, getHeight() - center[1]);
        sticker.matrix.postTranslate(dx, dy);
    }

    /**
     * Only the first pointer is followed; the library also scales and rotates the sticker with a
     * second finger, which this stub does not do.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                currentIcon = handlingSticker != null ? findIcon(x, y) : null;
                if (currentIcon != null) {
                    downMatrix.set(handlingSticker.matrix);
                    midPoint = handlingSticker.getMappedCenter();
                    downDistance = (float) Math.hypot(x - midPoint[0], y - midPoint[1]);
                    downRotation = (float) Math.toDegrees(Math.atan2(y - midPoint[1], x - midPoint[0]));
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionDown(this, event);
                    }
                } else {
                    handlingSticker = findSticker(x, y);
                }
                invalidate();
                return currentIcon != null || handlingSticker != null;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (handlingSticker != null && (moved || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    moved = true;
                    handlingSticker.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                    invalidate();
                }
                if (moved || currentIcon != null) {
                    lastX = x;
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    BitmapStickerIcon icon = currentIcon;
                    currentIcon = null;
                    if (icon.iconEvent != null) {
                        icon.iconEvent.onActionUp(this, event);
                    }
                } else if (handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        if (handlingSticker == lastClickedSticker && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                        }
                    }
                }
                if (!moved) {
                    lastClickedSticker = handlingSticker;
                    lastClickTime = event.getEventTime();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                return true;
        }
        return true;
    }
}

// Stand-in for the StickerView library's TextSticker (com.xiaopo.flying.sticker): text laid out inside a rectangle
// of a background (bubble) drawable, shrunk until it fits. setTextAlpha is this stand-in's own addition (the app
// set the text paint's alpha directly).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text;
    private float maxTextSizePixels;
    private final float minTextSizePixels;

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        minTextSizePixels = spToPx(6);
        maxTextSizePixels = spToPx(32);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(maxTextSizePixels);
        // A null drawable is kept as null in this stub, whereas the library's constructor
        // substitutes its own transparent background drawable.
        setDrawable(drawable, null);
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    // The text is laid out in region (drawable coordinates); null means the whole drawable
    public TextSticker setDrawable(Drawable drawable, Rect region) {
        this.drawable = drawable;
        if (region != null) {
            textRect.set(region);
        } else {
            textRect.set(0, 0, getWidth(), getHeight());
        }
        return this;
    }

    @Override
    public int getWidth() {
        // Without a drawable, or with one whose intrinsic width is not positive, this stub reports
        // 400 pixels (and 300 for the height), where the library returns the drawable's intrinsic
        // size as is.
        return drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 400;
    }

    @Override
    public int getHeight() {
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 300;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setMaxTextSize(float sp) {
        maxTextSizePixels = spToPx(sp);
        textPaint.setTextSize(maxTextSizePixels);
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }

    // Lays the text out at the largest size (up to the maximum) whose height fits the text rectangle
    public TextSticker resizeText() {
        int width = textRect.width();
        if (text == null || width <= 0) {
            staticLayout = null;
            return this;
        }
        float size = maxTextSizePixels;
        textPaint.setTextSize(size);
        staticLayout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
        while (staticLayout.getHeight() > textRect.height() && size > minTextSizePixels) {
            size = Math.max(size - 1f, minTextSizePixels);
            textPaint.setTextSize(size);
            staticLayout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (staticLayout == null) {
            resizeText();
        }
        if (staticLayout != null) {
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }
}

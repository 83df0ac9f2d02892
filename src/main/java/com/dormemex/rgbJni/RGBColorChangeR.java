/*
 * Recolors a mask bitmap through a native routine, then composites it onto a new copy of a base
 * bitmap so the tinted mask shows only where the base is opaque.
 */
package com.dormemex.rgbJni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class RGBColorChangeR {
    
    static {
        System.loadLibrary("native-rgblend");
    }
    
    public static native void changeInRGB(int[] arrImg, int r, int g, int b);
    
    public static Bitmap applyRgbMask(Bitmap baseBitmap, Bitmap maskBitmap, int r, int g, int b) {
        
        int mw = maskBitmap.getWidth();
        int mh = maskBitmap.getHeight();
        int[] picA = new int[mw * mh];
        
        maskBitmap.getPixels(picA, 0, mw, 0, 0, mw, mh);
        changeInRGB(picA, r, g, b);
        // Writes the recolored pixels back into the caller's mask, so that bitmap is changed in
        // place and must be mutable.
        maskBitmap.setPixels(picA, 0, mw, 0, 0, mw, mh);
        
        Bitmap blBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blBitmap);
        canvas.drawBitmap(baseBitmap, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the mask's color only where the base was drawn, scaled by the base's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        
        return blBitmap;
        
    }
    
}

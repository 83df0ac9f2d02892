package shadows;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for GPUImage's OpenGL rendering, which Robolectric does not run: the tone-curve filter's curves are
 * applied on the CPU, each channel through its own curve and the composite one, alpha kept.
 */
@Implements(GPUImage.class)
public class ShadowGpuImage {
    @RealObject
    GPUImage real;

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        GPUImageToneCurveFilter filter = ReflectionHelpers.getField(real, "filter");
        filter.onInitialized(); // turns the control points into curves, as the GL thread does
        List<Float> rgb = ReflectionHelpers.getField(filter, "rgbCompositeCurve");
        int[][] lookup = new int[3][256];
        String[] curves = {"redCurve", "greenCurve", "blueCurve"};
        for (int c = 0; c < 3; c++) {
            List<Float> curve = ReflectionHelpers.getField(filter, curves[c]);
            for (int i = 0; i < 256; i++) {
                lookup[c][i] = Math.max(0, Math.min(255, Math.round(i + curve.get(i) + rgb.get(i))));
            }
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | lookup[0][(p >> 16) & 0xFF] << 16 | lookup[1][(p >> 8) & 0xFF] << 8
                    | lookup[2][p & 0xFF];
        }
        Bitmap result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }
}

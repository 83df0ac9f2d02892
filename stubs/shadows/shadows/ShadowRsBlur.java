/*
 * Stands in for the intrinsic blur with three horizontal-then-vertical box-blur passes of radius/3
 * over the shared pixel array, which only approximates the Gaussian blur RenderScript computes.
 */
package shadows;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for RenderScript's blur, a no-op under Robolectric: three box blurs of the radius, each channel apart.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowRsBlur {
    float radius = 5;
    ShadowRsAllocation input;

    @Implementation
    protected void setRadius(float radius) {
        // Any radius is accepted here, whereas the real ScriptIntrinsicBlur.setRadius throws for
        // values outside 0 < r <= 25.
        this.radius = radius;
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = Shadow.extract(input);
    }

    @Implementation
    protected void forEach(Allocation output) {
        ShadowRsAllocation out = Shadow.extract(output);
        int w = input.width, h = input.height, r = Math.max(1, Math.round(radius / 3));
        int[] pixels = input.pixels.clone();
        for (int pass = 0; pass < 3; pass++) {
            pixels = boxBlur(boxBlur(pixels, w, h, r, 1, w), w, h, r, w, h);
        }
        System.arraycopy(pixels, 0, out.pixels, 0, pixels.length);
    }

    /** Averages each pixel with its neighbours up to r steps along one axis (step 1: rows, step w: columns). */
    static int[] boxBlur(int[] in, int w, int h, int r, int step, int length) {
        int[] out = new int[in.length];
        int lines = in.length / length;
        for (int line = 0; line < lines; line++) {
            int start = step == 1 ? line * w : line;
            for (int i = 0; i < length; i++) {
                int[] sum = new int[4];
                int count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, count++) {
                    int p = in[start + k * step];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (p >>> (c * 8)) & 0xFF;
                    }
                }
                int value = 0;
                for (int c = 0; c < 4; c++) {
                    value |= (sum[c] / count) << (c * 8);
                }
                out[start + i * step] = value;
            }
        }
        return out;
    }
}

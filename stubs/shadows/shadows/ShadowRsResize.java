/*
 * Despite its name, forEach_bicubic here samples the input bilinearly from the two nearest pixels
 * on each axis, where RenderScript's intrinsic uses bicubic interpolation.
 */
package shadows;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicResize;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for RenderScript's resize, a no-op under Robolectric: bilinear sampling of the input to the output's size.
 */
@Implements(ScriptIntrinsicResize.class)
public class ShadowRsResize {
    ShadowRsAllocation input;

    @Implementation
    protected void setInput(Allocation input) {
        this.input = Shadow.extract(input);
    }

    @Implementation
    protected void forEach_bicubic(Allocation output) {
        ShadowRsAllocation out = Shadow.extract(output);
        for (int y = 0; y < out.height; y++) {
            float sy = Math.max(0, (y + 0.5f) * input.height / out.height - 0.5f);
            int y0 = Math.min((int) sy, input.height - 1), y1 = Math.min(y0 + 1, input.height - 1);
            for (int x = 0; x < out.width; x++) {
                float sx = Math.max(0, (x + 0.5f) * input.width / out.width - 0.5f);
                int x0 = Math.min((int) sx, input.width - 1), x1 = Math.min(x0 + 1, input.width - 1);
                int value = 0;
                for (int c = 0; c < 32; c += 8) {
                    float top = channel(x0, y0, c) + (channel(x1, y0, c) - channel(x0, y0, c)) * (sx - x0);
                    float bottom = channel(x0, y1, c) + (channel(x1, y1, c) - channel(x0, y1, c)) * (sx - x0);
                    value |= Math.round(top + (bottom - top) * (sy - y0)) << c;
                }
                out.pixels[y * out.width + x] = value;
            }
        }
    }

    int channel(int x, int y, int shift) {
        return (input.pixels[y * input.width + x] >>> shift) & 0xFF;
    }
}

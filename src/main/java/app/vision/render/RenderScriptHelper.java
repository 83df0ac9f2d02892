package app.vision.render;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The rotation script ImageOps holds. Its kernel is not in the app, and rotations are never asked
 * for (ImageProcessor's rotation is always 0), so only the state is kept.
 */
public class RenderScriptHelper {
    public RenderScript renderScript;
    public int width;
    public int height;
    public Allocation input;

    public RenderScriptHelper(RenderScript renderScript) {
        this.renderScript = renderScript;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void rotate90(Allocation in, Allocation out) {
        throw new UnsupportedOperationException("rotate90");
    }

    public void rotate180(Allocation in, Allocation out) {
        throw new UnsupportedOperationException("rotate180");
    }

    public void rotate270(Allocation in, Allocation out) {
        throw new UnsupportedOperationException("rotate270");
    }
}

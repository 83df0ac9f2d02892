/*
 * Lazily creates one shared RenderScript context with a rotation helper and a bicubic resize
 * intrinsic. Images from ImageData use it to rotate or resize into new typed allocations of the
 * same element. Both operations are synchronized because they set the input and dimensions on
 * shared script objects before running them.
 */
package app.vision.render;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.Type;
import android.util.Size;

public class ImageOps {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public volatile static ImageOps instance = null;
    public RenderScript renderScript;
    public RenderScriptHelper rotateScript;
    public ScriptIntrinsicResize resizer;

    /**
     * AppContext.context must be set before the first getInstance call, because
     * RenderScript.create uses it.
     */
    public ImageOps() {
        renderScript = RenderScript.create(AppContext.context);
        rotateScript = new RenderScriptHelper(renderScript);
        resizer = ScriptIntrinsicResize.create(renderScript);
    }

    public static ImageOps getInstance() {
        if (ImageOps.instance == null) {
            synchronized (ImageOps.class) {
                if (ImageOps.instance == null) {
                    ImageOps.instance = new ImageOps();
                }
            }
        }
        return ImageOps.instance;
    }

    // Only 90, 180 and 270 degrees are accepted; 90 and 270 swap the output width and height.
    public synchronized Allocation rotate(Allocation allocation, Element element, int inputWidth, int inputHeight, int degrees) {
        // Width, height and input are set on the shared helper before each run, which is why the
        // method holds the lock.
        rotateScript.setWidth(inputWidth);
        rotateScript.setHeight(inputHeight);
        rotateScript.setInput(allocation);
        Allocation output;
        Type resultType;

        // For 90 and 270 the output swaps the dimensions, so a 640×480 input gives a 480×640
        // allocation; for 180 the size is kept. Any other angle, including 0, throws.
        switch (degrees) {
            case 90:
                resultType = Type.createXY(renderScript, element, inputHeight, inputWidth);
                output = Allocation.createTyped(renderScript, resultType);
                // The output allocation is passed as both arguments to the helper.
                rotateScript.rotate90(output, output);
                break;
            case 180:
                resultType = Type.createXY(renderScript, element, inputWidth, inputHeight);
                output = Allocation.createTyped(renderScript, resultType);
                rotateScript.rotate180(output, output);
                break;
            case 270:
                resultType = Type.createXY(renderScript, element, inputHeight, inputWidth);
                output = Allocation.createTyped(renderScript, resultType);
                rotateScript.rotate270(output, output);
                break;
            default:
                throw new IllegalArgumentException("rotateClockwise() only supports 90 degree increments");
        }
        return output;
    }

    /**
     * Builds a new allocation of the requested size with the given element and fills it by bicubic
     * sampling of the input.
     */
    public synchronized Allocation resize(Allocation allocation, Element element, Size size) {
        Type resultType = Type.createXY(renderScript, element, size.getWidth(), size.getHeight());
        Allocation output = Allocation.createTyped(renderScript, resultType);
        resizer.setInput(allocation);
        resizer.forEach_bicubic(output);
        return output;
    }

    public RenderScript getRenderScript() {
        return renderScript;
    }
}

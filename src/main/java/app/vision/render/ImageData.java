/*
 * Wraps a RenderScript allocation together with its size and element so images can be resized and
 * turned back into bitmaps through the shared ImageOps instance.
 */
package app.vision.render;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.util.Size;

public class ImageData {
    public Allocation allocation;
    public int width;
    public int height;
    public Element element;

    public ImageData(Bitmap bitmap) {
        // This constructor reaches the ImageOps singleton, so AppContext.context must already be
        // set.
        RenderScript rs = ImageOps.getInstance().getRenderScript();
        allocation = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        this.element = allocation.getElement();
    }

    public ImageData(Allocation allocation, int w, int h) {
        this.allocation = allocation;
        this.width = w;
        this.height = h;
        this.element = allocation.getElement();
    }

    public Bitmap toBitmap() {
        // The copy goes into a new ARGB_8888 bitmap sized from width and height, so these fields
        // have to match the allocation.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        return bitmap;
    }

    public void resize(Size size) {
        // The old allocation is replaced and the element is kept, so the pixel format stays the
        // same after resizing.
        this.allocation = ImageOps.getInstance().resize(this.allocation, this.element, size);
        this.width = size.getWidth();
        this.height = size.getHeight();
    }
}

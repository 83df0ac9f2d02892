/*
 * Turns a source bitmap into a bitmap resized for model input, rotating it first through ImageOps
 * when rotation is nonzero. process stores the allocation and dimensions it worked on in fields,
 * so later toImage calls build ImageData from that allocation instead of the original bitmap.
 */
package app.model;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.util.Log;
import android.util.Size;

import app.vision.render.ImageData;
import app.vision.render.ImageOps;

public class ImageProcessor {

    public Bitmap bitmap;
    public Allocation allocation;
    public SourceType sourceType;
    public int width, height;
    public int rotation;

    public ImageProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
        sourceType = SourceType.BITMAP;
    }

    /**
     * Uses the bitmap only while nothing is stored and the source type is BITMAP.
     */
    public final ImageData toImage() {
        if (allocation != null || sourceType != SourceType.BITMAP)
            return new ImageData(allocation, width, height);

        return new ImageData(bitmap);
    }

    public enum SourceType {
        BITMAP
    }

    public Bitmap process(Size targetSize) {
        long start = System.currentTimeMillis();
        ImageData data = toImage();
        int rot = rotation;
        // rotation is an int widened for the comparison with 0.0F; zero returns without logging
        // the time.
        if (rot == 0.0F) {
            allocation = data.allocation;
            width = data.width;
            height = data.height;

            data.resize(targetSize);

            return data.toBitmap();
        }

        // Rotation gets the pre-turn dimensions; a 640x480 input at 90 ends up 480x640 below,
        // while 180 keeps 640x480.
        data.allocation = ImageOps.getInstance().rotate(data.allocation, data.element, data.width, data.height, rot);

        // A quarter turn swaps the dimensions
        if (rot == 90 || rot == 270) {
            int temp = data.width;
            data.width = data.height;
            data.height = temp;
        }

        allocation = data.allocation;
        width = data.width;
        height = data.height;

        data.resize(targetSize);

        Bitmap bitmap = data.toBitmap();
        long end = System.currentTimeMillis();
        Log.d("ImageProcessor", "Image Processing Time(ms): " + (end - start));

        return bitmap;
    }
}

/*
 * Under Robolectric, each allocation's pixels live in this shadow as a Java array of packed ARGB
 * ints rather than in native RenderScript memory, and the blur and resize shadows read and write
 * that array directly.
 */
package shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in for RenderScript's native memory, whose calls are no-ops under Robolectric: an allocation keeps its
 * pixels as ARGB ints, filled from and copied back to bitmaps.
 */
@Implements(Allocation.class)
public class ShadowRsAllocation {
    int width;
    int height;
    int[] pixels;

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, bitmap, mips, usage);
        ShadowRsAllocation shadow = Shadow.extract(allocation);
        shadow.width = bitmap.getWidth();
        shadow.height = bitmap.getHeight();
        shadow.pixels = new int[shadow.width * shadow.height];
        shadow.copyFrom(bitmap);
        return allocation;
    }

    @Implementation
    protected static Allocation createTyped(RenderScript rs, Type type, Allocation.MipmapControl mips, int usage) {
        Allocation allocation = reflector(AllocationReflector.class).createTyped(rs, type, mips, usage);
        ShadowRsAllocation shadow = Shadow.extract(allocation);
        shadow.width = type.getX();
        shadow.height = type.getY();
        shadow.pixels = new int[shadow.width * shadow.height];
        return allocation;
    }

    @Implementation
    protected void copyFrom(Bitmap bitmap) {
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        if (bitmap.isMutable()) {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return;
        }
        Bitmap copy = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(copy.getByteCount());
        copy.copyPixelsToBuffer(buffer);
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static @Direct
        Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage);

        @Static @Direct
        Allocation createTyped(RenderScript rs, Type type, Allocation.MipmapControl mips, int usage);
    }
}

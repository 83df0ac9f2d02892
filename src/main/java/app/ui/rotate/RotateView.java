/*
 * Shows a bitmap in a rotation tool and renders the result: renderRotated reads the scale and
 * rotation of the rotating preview view and applies them to the stored bitmap, and captureBitmap
 * returns a mutable copy of that output. setBitmap has to run before any capture, since rendering
 * reads the stored bitmap. The inner holder is handed to the layout as its data-binding variable.
 */
package app.ui.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmera.emojibackground.R;
import app.editor.binding.ToolLayoutBinding;

public class RotateView extends FrameLayout {
    public Bitmap bitmap;
    /**
     * Reused by every render; renderRotated resets it first so earlier transforms do not pile up.
     */
    public Matrix transform = new Matrix();
    public ToolLayoutBinding binding;

    public Bitmap captureBitmap() {
        if (isReady()) {
            return getBitmap();
        }
        return null;
    }

    private Bitmap getBitmap() {
        // createBitmap may return the source bitmap itself when the transform changes nothing, so
        // the copy keeps the result apart from the stored bitmap.
        return renderRotated().copy(Bitmap.Config.ARGB_8888, true);
    }

    public boolean isReady() {
        return true;
    }

    // Applies the preview's current scale and rotation to the source bitmap
    public final Bitmap renderRotated() {
        this.transform.reset();
        // Scale is applied before rotation, so a negative scale mirrors the image along its
        // unrotated axes.
        this.transform.preScale(this.binding.rotatingView.getScaleX(), this.binding.rotatingView.getScaleY());
        this.transform.postRotate(this.binding.rotatingView.getRotation());
        // With a rotation, the returned bitmap is sized to the rotated bounds, so a 100x200 image
        // turned 90 degrees comes back 200x100; the last argument filters pixels while
        // transforming.
        return Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), this.transform, true);
    }

    public void setBitmap(Bitmap bitmap) {
        // Keeps the caller's bitmap itself rather than a copy.
        this.bitmap = bitmap;
        this.binding.previewImage.setImageBitmap(this.bitmap);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    public RotateView(Context context) {
        super(context);
        this.binding = (ToolLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rotate, this, true);
        this.binding.setPresenter(new RotateContextHolder(context));
    }

    public class RotateContextHolder {
        public Context context;
        public final RotateView rotateView = RotateView.this;
        public RotateContextHolder(Context context) {
            this.context = context;
        }
    }
}

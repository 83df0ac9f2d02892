/*
 * Hosts the colour-shift editor: it inflates its layout, wires three sliders to listeners that
 * write signed offsets into rgbValues and recolour the reset icon, and shows a copy of the bitmap
 * given to setBitmap. captureBitmap snapshots the controls layout through its drawing cache, so
 * the result is whatever that layout currently shows, including the filtered icon. The inner
 * holder is handed to the layout as its data-binding variable.
 */
package app.ui.rgb;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmera.emojibackground.R;
import app.editor.binding.EditorAdjustBinding;

public class RgbPickerView extends FrameLayout {
    public Bitmap bitmap;
    public EditorAdjustBinding binding;
    /**
     * Slots 0, 1 and 2 are written by RedSliderListener, GreenSliderListener and
     * BlueSliderListener; all start at zero until a slider moves.
     */
    public int[] rgbValues = new int[3];

    public Bitmap captureBitmap() {
        if (isReady()) {
            return getBitmap();
        }
        return null;
    }

    public boolean isReady() {
        return true;
    }

    /**
     * The cache is enabled only for this capture, and the cached bitmap is copied before the cache
     * is disabled, because turning it off can release the bitmap the copy was taken from.
     */
    private Bitmap getBitmap() {
        this.binding.controlsLayout.setDrawingCacheEnabled(true);
        this.binding.controlsLayout.buildDrawingCache();
        Bitmap snapshot = this.binding.controlsLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        this.binding.controlsLayout.setDrawingCacheEnabled(false);
        return snapshot;
    }

    public RgbPickerView(Context context) {
        super(context);
        // Inflation attaches the layout to this view at once; binding has to be set here because
        // the listeners below reach it through this view.
        this.binding = (EditorAdjustBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_rgb, this, true);
        this.binding.setSettings(new RgbContextHolder(context));
        this.binding.saturationSeek.setOnSeekBarChangeListener(new RedSliderListener(this));
        this.binding.contrastSeek.setOnSeekBarChangeListener(new GreenSliderListener(this));
        this.binding.intensitySeek.setOnSeekBarChangeListener(new BlueSliderListener(this));
    }

    public void setBitmap(Bitmap bitmap) {
        // A mutable ARGB_8888 copy is kept instead of the caller's bitmap, and both icons display
        // this same copy.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.binding.applyIcon.setImageBitmap(this.bitmap);
        this.binding.resetIcon.setImageBitmap(this.bitmap);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.controlsLayout.getLayoutParams();
        // Gives the controls layout the image's shape: a 1080x1920 bitmap yields the ratio
        // "1080:1920".
        layoutParams.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        this.binding.controlsLayout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean callOnClick() {
        return true;
    }

    /**
     * Data-binding variable that gives the layout the context and, through picker, this view.
     */
    public class RgbContextHolder {
        public Context context;
        public final RgbPickerView picker = RgbPickerView.this;
        public RgbContextHolder(Context context) {
            this.context = context;
        }
    }
}

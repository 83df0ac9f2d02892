/*
 * Base for the crop tool binding. It keeps the crop image view, the confirm and back buttons, the
 * tool root and the ratio list as final fields. The abstract setState is left to the subclass,
 * which stores a CropView.CropState and rebinds its button listeners from it.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.edmodo.cropper.CropImageView;

import app.crop.view.CropView;

public abstract class CropToolBaseBinding extends ViewDataBinding {

    // Value fields
    public CropView.CropState mState;

    // Views
    public final CropImageView cropImageView;
    public final ImageView confirmButton;
    public final ImageView backButton;
    public final RelativeLayout toolRoot;
    public final RecyclerView ratioList;

    /**
     * The confirmImage and backImage parameters are kept as confirmButton and backButton; the
     * arguments must come in this order from the subclass.
     */
    public CropToolBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                               CropImageView cropImageView, ConstraintLayout footer,
                               ImageView confirmImage, ImageView backImage, RelativeLayout toolRoot,
                               RecyclerView ratioList, ConstraintLayout rootLayout, TextView tvTitle) {
        super(viewBindingComponent, root, fieldCount);

        this.cropImageView = cropImageView;
        this.confirmButton = confirmImage;
        this.backButton = backImage;
        this.toolRoot = toolRoot;
        this.ratioList = ratioList;

    }

    /**
     * Implementations store the state and request a rebind so the button listeners pick it up.
     */
    public abstract void setState(CropView.CropState cropState);
}

/*
 * Base for the seek-bar tool binding. It keeps the confirm and back buttons, a detail image, the
 * layout root, the seek bar and the size label as final fields. setState is left abstract for the
 * subclass that binds a DetailsView.SeekState to the buttons.
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalmera.editor.ui.details.DetailsView;

public abstract class SeekToolBaseBinding extends ViewDataBinding {

    // Value fields
    public DetailsView.SeekState mState;

    // Views
    public final ImageView confirmButton;
    public final ImageView backButton;
    public final ImageView detailImage;
    public final ConstraintLayout rootLayout;
    public final SeekBar seekBar;
    public final TextView sizeLabel;

    /**
     * sizeLabel is taken from the sizeLabel parameter, which the subclass fills with the
     * tvSeekSize view. The argument order must match this list.
     */
    public SeekToolBaseBinding(Object viewBindingComponent, View root, int fieldCount,
                               ConstraintLayout seekRoot, ImageView confirmButton, ImageView backButton,
                               ImageView detailImage, ConstraintLayout rootLayout, SeekBar seekBar,
                               TextView sizeName, TextView sizeLabel, TextView tvTitle) {
        super(viewBindingComponent, root, fieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.detailImage = detailImage;
        this.rootLayout = rootLayout;
        this.seekBar = seekBar;
        this.sizeLabel = sizeLabel;
    }

    /**
     * Implementations save the state and queue a rebind so the buttons use it.
     */
    public abstract void setState(DetailsView.SeekState seekState);
}
